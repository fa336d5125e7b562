/*
 * Builds the ChannelSegment that follows prev, with the given id and pointers at 0.
 */
package channels

internal class ChannelSegmentFactory :
    Function2<Long, ChannelSegment, ChannelSegment> {

    override fun invoke(id: Long, prev: ChannelSegment): ChannelSegment {
        // prev.channel must be non-null.
        return ChannelSegment(
            id = id,
            prev = prev,
            channel = prev.channel!!,
            pointers = 0
        )
    }

    companion object {
        val segmentFactory = ChannelSegmentFactory()
    }
}
