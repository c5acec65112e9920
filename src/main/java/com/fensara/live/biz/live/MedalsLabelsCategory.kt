/*
 * Holds a display category of medals and labels, with every property nullable and mutable. The
 * copy constructor assigns the lists by reference, so copy and source share them, and it leaves
 * decoratorList null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class MedalsLabelsCategory() {
    var name: String? = null
    var id: String? = null
    var sort: Int? = null
    var showPositionList: List<String>? = null
    var showName: String? = null
    var userType: Int? = null
    var decoratorList: List<DecoratorItem>? = null

    /**
     * Copies every field except decoratorList, which stays null in the new instance.
     */
    constructor(category: MedalsLabelsCategory) : this() {
        this.id = category.id
        this.name = category.name
        this.sort = category.sort
        this.showPositionList = category.showPositionList
        this.showName = category.showName
        this.userType = category.userType
    }
}
