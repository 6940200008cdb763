package com.dorvolio.chessboard

/**
 * Open, so subclasses choose the variant and any value is accepted.
 */
internal open class VariantSpecificRawMove(variant: Variant) : RawMove(variant)
