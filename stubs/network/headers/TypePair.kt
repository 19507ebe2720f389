// Stand-in for an entry of Glide's TranscoderRegistry (library, not on the class path; see README):
// a resource type and the type it can be turned into.
package network.headers

/**
 * Glide's entry also holds the transcoder, but this one holds only the two types.
 */
class TypePair(val from: Class<*>, val to: Class<*>)
