package com.sytenix.data

/**
 * A dataset stored in a [Geodatabase], such as a transportation network dataset.
 */
public interface GeodatabaseDataset {

    /**
     * The geodatabase that holds the dataset, or null if it is not known.
     */
    public val geodatabase: Geodatabase?

    /**
     * The name of the dataset.
     */
    public val name: String

    /**
     * The type of the dataset.
     */
    public val type: GeodatabaseDatasetType
}
