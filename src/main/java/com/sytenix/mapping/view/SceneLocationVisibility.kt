package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSceneLocationVisibility

/**
 * Describes how a map location is hidden from view.
 */
public sealed class SceneLocationVisibility(
    internal val coreSceneLocationVisibility: CoreSceneLocationVisibility
) {
    /**
     * The scene location is currently visible on screen and not hidden by anything.
     */
    public object Visible : SceneLocationVisibility(CoreSceneLocationVisibility.VISIBLE)

    /**
     * The scene location is hidden by the base surface.
     *
     * The base surface (also known as the _ground_) is a geometric approximation
     * of the globe, so it is possible for the location to be hidden by the base surface if
     * - the view is below the surface,
     * - the surface is opaque, and
     * - the location is not sufficiently elevated.
     */
    public object HiddenByBaseSurface :
        SceneLocationVisibility(CoreSceneLocationVisibility.HIDDENBYBASESURFACE)

    /**
     * The scene location is hidden by Earth.
     *
     * The Earth is the planet. It is possible for the location to be hidden by Earth
     * when the view is obstructed by the globe due to curvature, even if the elevation
     * of that location was extended to a very large value.
     */
    public object HiddenByEarth :
        SceneLocationVisibility(CoreSceneLocationVisibility.HIDDENBYEARTH)

    /**
     * The scene location is hidden by a surface.
     *
     * The surface is a geographical surface with elevation, such as terrain or
     * a scene layer with elevation mode of `features on a surface`.
     * It is possible for the location to be hidden by such a surface if the location is
     * not sufficiently elevated and is located behind the surface.
     */
    public object HiddenByElevation :
        SceneLocationVisibility(CoreSceneLocationVisibility.HIDDENBYELEVATION)

    /**
     * The scene location is not on the screen.
     *
     * It is possible for the location to be located off-screen if off-scene locations
     * are not clipped for certain scene view callout targets.
     */
    public object NotOnScreen :
        SceneLocationVisibility(CoreSceneLocationVisibility.NOTONSCREEN)

    /**
     * Maps core values back to the public singletons. Each branch must return the object whose
     * constructor passes that same core value, so converting and then reading
     * coreSceneLocationVisibility gives the starting value.
     */
    internal object Factory {
        fun convertToPublic(coreSceneLocationVisibility: CoreSceneLocationVisibility): SceneLocationVisibility {
            // As an expression with no else branch, this when must cover every core constant. A
            // constant added to the core type stops compilation here until it is mapped.
            return when (coreSceneLocationVisibility) {
                // Each result is a shared object, so callers may compare results with == or by
                // identity.
                CoreSceneLocationVisibility.VISIBLE -> Visible
                CoreSceneLocationVisibility.HIDDENBYBASESURFACE -> HiddenByBaseSurface
                CoreSceneLocationVisibility.HIDDENBYEARTH -> HiddenByEarth
                CoreSceneLocationVisibility.HIDDENBYELEVATION -> HiddenByElevation
                CoreSceneLocationVisibility.NOTONSCREEN -> NotOnScreen
            }
        }
    }
}
