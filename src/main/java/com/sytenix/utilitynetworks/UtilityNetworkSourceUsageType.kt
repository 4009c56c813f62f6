package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkSourceUsageType

/**
 * Specifies the usage type of a feature class.
 */
public sealed class UtilityNetworkSourceUsageType(
  internal val coreUtilityNetworkSourceUsageType: CoreUtilityNetworkSourceUsageType
) {

  /**
   * Point and/or line features that represent infrastructure asset locations or attributes.
   */
  public object Device : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.DEVICE)

  /**
   * Point features that represent connections between edge features or asset locations.
   */
  public object Junction : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.JUNCTION)

  /**
   * Line and/or polygon features that represent connectivity between junction and/or device features.
   */
  public object Line : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.LINE)

  /**
   * Point object features participating in connectivity associations represent
   * assemblies of devices. The assemble needs to be created and maintained outside
   * of the UtilityNetwork. This source can be of type device, line, or junction and
   * must participate in an assembly association.
   */
  public object Assembly : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.ASSEMBLY)

  /**
   * Point and/or line features that designate administrative boundaries in the network.
   * These features are typically used to break the network into manageable subnetworks,
   * which can be managed independently. Subnet lines are usually located at weak points
   * in the network, such as open points. Each feature class that contains SubnetLine
   * features needs to have the SubnetLine feature class property configured.
   * To use the SubnetLine feature class property, subnetworks must be configured for
   * the utility network.
   */
  public object SubnetLine : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.SUBNETLINE)

  /**
   * Junction features that represent the physical infrastructure feature junctions. By
   * default all junctions are assumed to be structure junctions unless specified otherwise.
   * If there is a feature class that represents non-structure junctions, that feature class
   * needs to have the StructureAsset feature class property configured.
   */
  public object StructureJunction :
    UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.STRUCTUREJUNCTION)

  /**
   * Line features that represent the physical infrastructure feature edges as a line
   * geometry. By default all lines are assumed to be structure lines unless specified
   * otherwise. If there is a feature class that represents non-structure lines, that
   * feature class needs to have the StructureAsset feature class property configured.
   * Polyline features are associated to the physical infrastructure.
   */
  public object StructureLine : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.STRUCTURELINE)

  /**
   * Polygon features that represent the physical infrastructure features. Polygons features
   * represent spatially relevant boundaries for utility infrastructure. By default all
   * polygons are assumed to be structure boundaries unless specified otherwise. If there
   * is a feature class that represents non-structure boundaries, that feature class needs
   * to have the StructureAsset feature class property configured.
   */
  public object StructureBoundary :
    UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.STRUCTUREBOUNDARY)

  /**
   * Point object features participating in containment associations as a junction of type
   * container or nested-container southend; for example, a feature class representing
   * water valve chambers where multiple pipes are associated to a single water valve chamber.
   * To create a junction object feature the utility network needs to have containment
   * associations configured.
   */
  public object JunctionObject :
    UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.JUNCTIONOBJECT)

  /**
   * Line object features participating in containment associations as an edge southend;
   * for example, a feature class representing pipes where a single pipe is associated
   * to a pipe ring. To create an edge object feature the utility network needs to have
   * containment associations configured.
   */
  public object EdgeObject : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.EDGEOBJECT)

  /**
   * Point object features participating in containment associations as a junction of
   * type container or nested-container structural southend; for example, a feature
   * class representing water valve chambers where every water valve chamber is
   * associated to another water valve chamber. To create a structural junction object
   * feature the utility network needs to have containment associations configured.
   */
  public object StructureJunctionObject :
    UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.STRUCTUREJUNCTIONOBJECT)

  /**
   * Line object features participating in containment associations as an edge structural
   * southend; for example, a feature class representing pipes where every pipe is
   * associated to another pipe. To create a structural edge object feature the utility
   * network needs to have containment associations configured.
   */
  public object StructureEdgeObject :
    UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.STRUCTUREEDGEOBJECT)
  /**
   * Maps each core value back to its shared singleton, so every conversion of the same core value
   * returns the same instance. Callers can compare with === or branch with `when` on the sealed
   * class.
   */
  internal object Factory {
    /**
     * The `when` has no else branch, so a new core constant without a branch here stops the build.
     * Each branch must return the object built from that same constant, so converting core to
     * public and back gives the original value.
     */
    fun convertToPublic(coreUtilityNetworkSourceUsageType: CoreUtilityNetworkSourceUsageType): UtilityNetworkSourceUsageType =
      when(coreUtilityNetworkSourceUsageType) {
        // Device, Junction and Line are the basic network sources. The rest of the list is the
        // assembly, subnet line, structure and object kinds.
        CoreUtilityNetworkSourceUsageType.DEVICE -> Device
        CoreUtilityNetworkSourceUsageType.JUNCTION -> Junction
        CoreUtilityNetworkSourceUsageType.LINE -> Line
        CoreUtilityNetworkSourceUsageType.ASSEMBLY -> Assembly
        CoreUtilityNetworkSourceUsageType.SUBNETLINE -> SubnetLine
        CoreUtilityNetworkSourceUsageType.STRUCTUREJUNCTION -> StructureJunction
        CoreUtilityNetworkSourceUsageType.STRUCTURELINE -> StructureLine
        CoreUtilityNetworkSourceUsageType.STRUCTUREBOUNDARY -> StructureBoundary
        CoreUtilityNetworkSourceUsageType.JUNCTIONOBJECT -> JunctionObject
        CoreUtilityNetworkSourceUsageType.EDGEOBJECT -> EdgeObject
        CoreUtilityNetworkSourceUsageType.STRUCTUREJUNCTIONOBJECT -> StructureJunctionObject
        // Keep this list in step with the objects above. A mismatched pair makes the core value
        // read back from an object differ from the value it was converted from.
        CoreUtilityNetworkSourceUsageType.STRUCTUREEDGEOBJECT -> StructureEdgeObject
      }
  }
}
