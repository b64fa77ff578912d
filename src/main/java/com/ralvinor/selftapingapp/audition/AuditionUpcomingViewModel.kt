/*
 * Fetches a page of auditions for a given type through GetAuditionWebservice and exposes the
 * outcome as LiveData for observers. A successful response is posted whole to
 * upcomingAuditionList, while failures and server errors show a toast and post a message to
 * upcomingAuditionEror. Values go through postValue, so the callbacks may run off the main thread.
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
import com.ralvinor.selftapingapp.webserviceModel.AuditionDetailResponse
import com.ralvinor.selftapingapp.webserviceModel.AuditionModel
import com.ralvinor.selftapingapp.webserviceModel.ResponseError

class AuditionUpcomingViewModel : ViewModel() {

    /**
     * Holds the latest audition page; each successful call replaces the previous value rather than
     * appending to it.
     */
    var upcomingAuditionList = MutableLiveData<AuditionModel>()
    var upcomingAuditionEror = MutableLiveData<Any>()

    fun callAuditionAPI(type: String, pageNumber: String, pageSize: String) {
        val getAuditionWebservice =
            GetAuditionWebservice(Ext.ctx, object : GetAuditionWebservice.OptionCallBack {
                override fun onAuditionFailure(message: String) {
                    // Failures show a toast and post the message to the error LiveData.
                    toast(message)
                    upcomingAuditionEror.postValue(message)
                }

                override fun onAuditionSuccess(statusResponse: AuditionModel) {
                    upcomingAuditionList.postValue(statusResponse)
                }

                override fun onAuditionError(responseError: ResponseError) {
                    val errorMessage = Utility.getErrorMessage(responseError)
                    // An empty message from Utility.getErrorMessage falls back to the data_error
                    // string for the toast only; the error LiveData still receives the raw,
                    // possibly empty, message.
                    toast(if (errorMessage != "") errorMessage else Ext.ctx.getString(R.string.data_error))
                    upcomingAuditionEror.postValue(errorMessage)
                }

                override fun onAuditionDetailError(responseError: ResponseError) {

                }

                override fun onAuditionDetailFailure(message: String) {

                }

                override fun onAuditionDetailSuccess(auditionDetailResponse: AuditionDetailResponse) {

                }


            })
        // Picks the language tag sent with the request: 1 gives "en", 2 gives "es-ES", and any
        // other value gives "fr-CA".
        when (GlobalApp.selectedLanguage) {
            1 -> getAuditionWebservice.getAudition(type, pageNumber, pageSize, "en")
            2 -> getAuditionWebservice.getAudition(type, pageNumber, pageSize, "es-ES")
            else -> getAuditionWebservice.getAudition(type, pageNumber, pageSize, "fr-CA")
        }
    }
}
