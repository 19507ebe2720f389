// Stand-in for Glide's Encoder (library, not on the class path; see README): what a registry entry
// (registry.TypedEntry) hands out for its data type.
package encoders

interface EntryHandler
