/*
 * Flat record of a team-up tracking event with order and payment identifiers; every field defaults
 * to an empty string rather than null.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PartyTrack (
    var event:String?="",//"AddTeamsScreen"
    var uuid:String?="",//playback的id "8b876891-5565-11ef-8054-362393b63d56"
    var goodsCode:String?="",//跳转gas支付的code "Teachers"
    var orderId:String?="",//组队订单号
    var paymentType:String?="",//首码的paymentType
    var childPaymentType:String?="",//子码的paymentType
    var source:String?=""//不需要传，用户当前首码名称NN
)
