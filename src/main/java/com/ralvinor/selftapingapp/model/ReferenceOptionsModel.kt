/*
 * Groups lookup lists (cities, eye and hair types, genders, media and role types, skill levels,
 * spoken languages, unions) into one value, each entry an integer id with a name.
 */
package com.ralvinor.selftapingapp.model

data class ReferenceOptionsModel(
    val Cities: List<City>,
    val EyeTypes: List<EyeType>,
    val Genders: List<Gender>,
    val HairTypes: List<HairType>,
    val MediaTypes: List<MediaType>,
    val RoleTypes: List<RoleType>,
    val SkillLevels: List<SkillLevel>,
    val SpokenLanguages: List<SpokenLanguage>,
    val Unions: List<Union>,
) {
    data class City(val description: String, val id: Int, val name: String)
    data class EyeType(val id: Int, val name: String)
    data class Gender(val id: Int, val name: String)
    data class HairType(val id: Int, val name: String)
    data class MediaType(val description: String, val id: Int, val name: String)

    /**
     * Toggling isSelected or isVisible changes equals and hashCode, since both sit in the primary
     * constructor, so a RoleType stored in a hash set or used as a map key may no longer be found.
     */
    data class RoleType(
        val id: Int,
        val name: String,
        var isSelected: Boolean = false,
        var isVisible: Boolean = false,
    )

    data class SkillLevel(val id: Int, val name: String)
    data class SpokenLanguage(val id: Int, val name: String)
    data class Union(val id: Int, val name: String)
}
