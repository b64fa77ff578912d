/*
 * Sets how LastAdapter binds and handles taps for a selected-media row of ActivitySubmitJob. As a
 * function over Type, it is applied to a row type and attaches both handlers: binding fills the
 * name and length and styles an encoding badge, and a tap opens VideoViewActivity for media that
 * has a URL.
 */
package com.ralvinor.selftapingapp.activities

import android.content.Intent
import android.view.View
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.databinding.ItemSelectedVideoBinding
import com.ralvinor.selftapingapp.extention.visiable
import com.github.nitrico.lastadapter.Type

@Suppress("LABEL_RESOLVE_WILL_CHANGE")
internal class SelectedVideoTypeConfigurer(private val job: ActivitySubmitJob) : (Type<ItemSelectedVideoBinding>) -> Unit {

    override fun invoke(p1: Type<ItemSelectedVideoBinding>) {

        p1.onBind {
            with(it.binding) {
                // This !! throws if the row was bound without a model, and unlike the tap handler
                // nothing here catches it.
                val media = mediaManageModel!!
                txtMediaName.text = media.mediaName
                txtMediaLength.text = media.mediaLength
                // The encoding badge is made visible here only for remote media, and hidden otherwise.
                if (!media.isLocalFile) {
                    txtEncoding.visiable()
                } else {
                    txtEncoding.visibility = View.GONE
                }
                // Status 0 or 1 gives a yellow encoding badge, and 3 (encoded) hides it. Any other
                // value gives a red failed badge.
                when (media.encodingStatusId) {
                    // The when also runs for local media, so their hidden badge still gets its
                    // text and background set.
                    0, 1 -> {
                        txtEncoding.setBackgroundResource(R.drawable.button_yellow__background)
                        txtEncoding.text = job.getString(R.string.encoding)
                    }
                    3 -> {
                        txtEncoding.visibility = View.GONE
                    }
                    else -> {
                        txtEncoding.setBackgroundResource(R.drawable.button_red__background)
                        txtEncoding.text = job.getString(R.string.str_failed)
                    }
                }
            }
        }

        p1.onClick {
            with(it.binding) {
                try {
                    // A NullPointerException from this !! is caught below, so a row without a
                    // model ignores the tap.
                    val currentItem = mediaManageModel!!
                    if (!currentItem.mediaUrl.isNullOrEmpty()) {
                        job.startActivity(Intent(job.context, VideoViewActivity::class.java).apply {
                            if (!currentItem.mediaId.isNullOrEmpty()) {
                                // A numeric id points to stored media and is sent with the type
                                // from getMediaType, for example the string "42" becomes the int
                                // 42.
                                putExtra("mediaId", currentItem.mediaId.toInt())
                                putExtra("mediaType", job.getMediaType(currentItem))
                            } else {
                                // Without an id, -1 is sent and the player gets the URL as source
                                // instead.
                                putExtra("mediaId", -1)
                                putExtra("source", currentItem.mediaUrl)
                            }
                            putExtra("length", currentItem.mediaTime)
                            putExtra("label", currentItem.mediaName)
                        })
                    }

                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
