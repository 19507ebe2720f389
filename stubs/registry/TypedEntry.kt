// Stand-in for an entry of Glide's EncoderRegistry (library, not on the class path; see README):
// the handler registered for one data type.
package registry

import encoders.EntryHandler

class TypedEntry(val type: Class<*>, val instance: EntryHandler)
