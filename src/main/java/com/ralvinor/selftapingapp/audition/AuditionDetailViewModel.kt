/*
 * Fetches audition details and a video-direction result for the selected language through two
 * webservice wrappers, each given an inline callback. Detail data is posted to the auditionDetail
 * LiveData for observers, and detail failures show a toast. The video-direction result is only
 * stored in a plain field, so callers must read it after the request has answered, and its
 * failures are only printed. Both requests map GlobalApp.selectedLanguage to a locale code in the
 * same way before calling the service.
 */
package com.ralvinor.selftapingapp.audition

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.extention.Ext
import com.ralvinor.selftapingapp.extention.toast
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.webservice.GetAuditionWebservice
import com.ralvinor.selftapingapp.webservice.GetVideoDirectionWebservice
import com.ralvinor.selftapingapp.webserviceModel.AuditionDetailResponse
import com.ralvinor.selftapingapp.webserviceModel.AuditionModel
import com.ralvinor.selftapingapp.webserviceModel.ResponseError
import com.ralvinor.selftapingapp.webserviceModel.VideoDirectionRespose
import com.google.gson.Gson

class AuditionDetailViewModel : ViewModel() {
    /**
     * postValue lets the callback publish from any thread, and observers receive the latest value
     * on the main thread.
     */
    var auditionDetail: MutableLiveData<AuditionDetailResponse> = MutableLiveData()
    /**
     * Stays null until the first success and is not cleared by a later failure, so it can still
     * hold an older result.
     */
    var videoDirectionResponse: VideoDirectionRespose? = null

    fun callAuditionDetailAPI(scheduleId: Int, auditionScheduleId: Int) {
        val webservice = GetAuditionWebservice(
            Ext.ctx,
            object :
                GetAuditionWebservice.OptionCallBack {
                override fun onAuditionSuccess(statusResponse: AuditionModel) {
                }

                override fun onAuditionFailure(message: String) {
                }

                override fun onAuditionError(responseError: ResponseError) {
                }

                override fun onAuditionDetailSuccess(auditionDetailResponse: AuditionDetailResponse) {
                    auditionDetail.postValue(auditionDetailResponse)
                }

                override fun onAuditionDetailFailure(message: String) {
                    toast(message)
                }

                override fun onAuditionDetailError(responseError: ResponseError) {
                    // Falls back to the data_error string when getErrorMessage returns an empty
                    // message.
                    val errorMessage = Utility.getErrorMessage(responseError)
                    toast(
                        if (errorMessage == "") Ext.ctx.getString(R.string.data_error) else
                            errorMessage
                    )
                }
            })

        // A value of 1 selects "en", 2 selects "es-ES", and any other value, 0 included, selects
        // "fr-CA".
        when (GlobalApp.selectedLanguage) {
            1 -> {
                webservice.getAuditionDetail(scheduleId, auditionScheduleId, "en")

            }
            2 -> {
                webservice.getAuditionDetail(scheduleId, auditionScheduleId, "es-ES")

            }
            else -> {
                webservice.getAuditionDetail(scheduleId, auditionScheduleId, "fr-CA")

            }
        }
    }

    fun getVideoDirectionURL(
        clintID: Int,
        mediaID: String,
        sch: String,
        saud: String,
        roleId: String
    ) {
        val webService = GetVideoDirectionWebservice(
            Ext.ctx,
            object : GetVideoDirectionWebservice.StatusCallBack {
                override fun onStatusSuccess(statusResponse: VideoDirectionRespose) {
                    videoDirectionResponse = statusResponse
                }

                // Failures here reach only standard output; nothing is posted to observers or
                // shown to the user.
                override fun onStatusFailure(message: String) {
                    println("getVideoDirectionURL.onStatusFailure = " + message)
                }

                override fun onStatusError(responseError: ResponseError) {
                    println("getVideoDirectionURL.onStatusError " + Gson().toJson(responseError))
                }
            })


        // Uses the same language mapping as callAuditionDetailAPI; the five other arguments are
        // passed through unchanged.
        when (GlobalApp.selectedLanguage) {
            1 -> {
                webService.getVideoDirection(clintID, mediaID, sch, saud, roleId, "en")

            }
            2 -> {
                webService.getVideoDirection(clintID, mediaID, sch, saud, roleId, "es-ES")

            }
            else -> {
                webService.getVideoDirection(clintID, mediaID, sch, saud, roleId, "fr-CA")

            }
        }

    }
}
