package com.ralvinor.selftapingapp.infosheet.model.addConflict

//Sample Json
/*{
    "expiryDate": "string",
    "conflictProduct": "string",
    "id": 0
}*/
data class AddConflictResponse(
    val expiryDate: String? =null,
    val conflictProduct: String?=null,
    val id: Int?=null
)
