/*
 * Groups optional, mutable lists of eye types, unions and hair types into one object.
 */
package com.ralvinor.selftapingapp.infosheet.model

data class ActorProfileDetailLists(var eyeTypes: List<EyeTypesItem>? = null, var unions:List<UnionsItem>? = null,
                                   var hairTypes:List<HairTypesItem>? = null)
