/*
 * Runs the info sheet's four server calls (load details, save the sheet, add or update a conflict,
 * delete a conflict) and publishes each result through its own LiveData for observers. Each method
 * builds a GetInfosheetWebservice with only the callback for its own call filled in and null in
 * the other slots, then starts the request with a language tag taken from
 * GlobalApp.selectedLanguage. Server refusals and failures of all four calls land in the one
 * shared errorMessage, so an observer cannot tell from that value alone which call failed.
 */
package com.ralvinor.selftapingapp.infosheet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralvinor.selftapingapp.extention.Ext
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.infosheet.model.InfosheetResponse
import com.ralvinor.selftapingapp.infosheet.model.addConflict.AddConflictResponse
import com.ralvinor.selftapingapp.webserviceModel.ResponseError

import okhttp3.ResponseBody

import org.json.JSONObject

class InfoSheetViewModel : ViewModel() {

    /**
     * Receives the loaded info sheet; postValue lets the webservice callback set it from any
     * thread.
     */
    var auditionDetail: MutableLiveData<InfosheetResponse> = MutableLiveData()
    /**
     * Receives the parsed reply to an add or update conflict request.
     */
    var saveConflict: MutableLiveData<AddConflictResponse> = MutableLiveData()
    var deleteConflict: MutableLiveData<ResponseBody> = MutableLiveData()
    /**
     * Holds the raw body the server returns after saving the whole sheet.
     */
    var saveData: MutableLiveData<ResponseBody> = MutableLiveData()
    /** The message of a call that the server refused or that failed. */
    var errorMessage: MutableLiveData<String> = MutableLiveData()

    /**
     * Loads the sheet for one audition schedule; the result arrives later in auditionDetail or
     * errorMessage, not as a return value.
     */
    fun callInfoSheetAPI(auditionScheduleId: Int) {
        val getchatUseCase = GetInfosheetWebservice(Ext.ctx, object : GetInfosheetWebservice.OptionCallBack {
            override fun onInfosheetSuccess(auditionDetailResponse: InfosheetResponse) {
                auditionDetail.postValue(auditionDetailResponse)
            }

            override fun onInfosheetError(responseError: ResponseError) {
                errorMessage.postValue(Utility.getErrorMessage(responseError))
            }

            override fun onInfosheetFailure(message: String) {
                errorMessage.postValue(message)
            }

        }, null, null, null)

        // Language 1 maps to "en", 2 to "es-ES" and any other value to "fr-CA"; the same mapping
        // is repeated in each method below.
        when (GlobalApp.selectedLanguage) {
            1 -> {
                getchatUseCase.getInfosheetDetail(auditionScheduleId, "en")
            }
            2 -> {
                getchatUseCase.getInfosheetDetail(auditionScheduleId, "es-ES")
            }
            else -> {
                getchatUseCase.getInfosheetDetail(auditionScheduleId, "fr-CA")
            }
        }




    }

    /**
     * Saves the given sheet; success posts the response body to saveData.
     */
    fun saveInfoSheetDataAPI(infosheetResponse: InfosheetResponse) {
        val getchatUseCase = GetInfosheetWebservice(Ext.ctx, null, null, null, object :
            GetInfosheetWebservice.OptionSaveDataCallBack {
            override fun onSaveDataSuccess(auditionDetailResponse: ResponseBody) {
                saveData.postValue(auditionDetailResponse)
            }

            override fun onSaveDataError(responseError: ResponseError) {
                errorMessage.postValue(Utility.getErrorMessage(responseError))
            }

            override fun onaSaveDataFailure(message: String) {
                errorMessage.postValue(message)
            }

        })

        when (GlobalApp.selectedLanguage) {
            1 -> {
                getchatUseCase.setInfosheetDetail(infosheetResponse, "en")
            }
            2 -> {
                getchatUseCase.setInfosheetDetail(infosheetResponse, "es-ES")
            }
            else -> {
                getchatUseCase.setInfosheetDetail(infosheetResponse, "fr-CA")
            }
        }
    }


    /**
     * isUpdate is forwarded to addConflict together with the JSON body; the parsed reply is posted
     * to saveConflict.
     */
    fun saveUpdateConflict(isUpdate: Boolean, jsonObject: JSONObject
    ) {
        val getSaveConflict = GetInfosheetWebservice(Ext.ctx, null, object : GetInfosheetWebservice.OptionAddCallBack {
            override fun onaddConflictSuccess(addConflictResponse: AddConflictResponse) {
                saveConflict.postValue(addConflictResponse)
            }

            override fun onaddConflictError(responseError: ResponseError) {
                errorMessage.postValue(Utility.getErrorMessage(responseError))
            }

            override fun onaddConflictFailure(message: String) {
                errorMessage.postValue(message)
            }
        }, null, null)

        when (GlobalApp.selectedLanguage) {
            1-> {
                getSaveConflict.addConflict(isUpdate, jsonObject, "en")
            }
            2 -> {
                getSaveConflict.addConflict(isUpdate, jsonObject, "es-ES")
            }
            else -> {
                getSaveConflict.addConflict(isUpdate, jsonObject, "fr-CA")
            }
        }


    }

    /**
     * id must not be null: the !! below throws a NullPointerException before any request is sent.
     */
    fun deleteConflict(id: Int?) {

        val getMyEvents = GetInfosheetWebservice(Ext.ctx, null, null, object :
            GetInfosheetWebservice.OptionDeleteCallBack {
            // Success may carry a null body, which is posted as is to deleteConflict.
            override fun onDeleteConflictSuccess(auditionDetailResponse: ResponseBody?) {
                deleteConflict.postValue(auditionDetailResponse)
            }

            override fun onDeleteConflictError(responseError: ResponseError) {
                errorMessage.postValue(Utility.getErrorMessage(responseError))
            }

            override fun onDeleteConflictFailure(message: String) {
                errorMessage.postValue(message)
            }

        }, null)

        when (GlobalApp.selectedLanguage) {
            1 -> {
                getMyEvents.deleteConflict(id!!, "en")
            }
            2 -> {
                getMyEvents.deleteConflict(id!!, "es-ES")
            }
            else -> {
                getMyEvents.deleteConflict(id!!, "fr-CA")
            }
        }








    }
}
