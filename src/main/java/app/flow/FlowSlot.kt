package app.flow

import q6.s_2
import app.flow.b_2

abstract class SlotAllocator {
    var slots: Array<b_2?>? = null
    var collectorCount: Int = 0
    var nextIndex: Int = 0

    fun freeSlot(slot: s_2) {
        // The count and the next index change together under the allocator's lock, so concurrent
        // frees cannot interleave.
        synchronized(this) {
            // when the last collector leaves, allocation starts over from the first slot
            if (--collectorCount == 0) {
                nextIndex = 0
            }
            // clear the slot's state so it can be reused
            s_2.a.set(slot, null)
        }
    }
}
