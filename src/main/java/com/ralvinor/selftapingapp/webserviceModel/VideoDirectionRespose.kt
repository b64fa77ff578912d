/*
 * Describes one media item with its ids, timestamps, status flags, length and playable sources,
 * all of them nullable.
 */
package com.ralvinor.selftapingapp.webserviceModel

data class VideoDirectionRespose(
    val clientId: Int?,
    val createdOn: String?,
    val description: String?,
    val failedToEncode: Boolean?,
    val isAudio: Boolean?,
    val isEncoding: Boolean?,
    val isJustMe: Boolean?,
    val isPrivate: Boolean?,
    val isPrivateDemoOnly: Boolean?,
    val isPublic: Boolean?,
    val isRequestedVideos: Boolean?,
    val isVoiceDemo: Boolean?,
    val length: Double?,
    val lengthFriendly: String?,
    val mediaId: Int?,
    val polaroid: String?,
    val sources: List<Source?>?
) {
    /**
     * Pairs a label with its URL, and either may be null; the sources list and each entry in it
     * may also be null.
     */
    data class Source(
        val label: String?,
        val url: String?
    )
}
