package encoding

/**
 * Encodes single elements of a structure, each addressed by a descriptor and an element index.
 */
interface ElementEncoder {

    /**
     * Returns `true` if the element at [index] of [descriptor] should be encoded; `false` to skip it.
     */
    fun shouldEncodeElement(descriptor: mk.b_2, index: Int): Boolean

    /**
     * Encodes the element at [index] of [descriptor], a serializable [value], using the specified [serializer].
     */
    fun <T> encodeElement(descriptor: mk.b_2, index: Int, serializer: kk.b_2<in T>, value: T)

}
