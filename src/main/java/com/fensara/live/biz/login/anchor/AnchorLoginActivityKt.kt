/*
 * Embeds the CountryCodePicker view in Compose so the user can pick a country. The factory
 * configures the picker once with a preferred list, a restricted country list and defaultLocale as
 * the starting country. It then forwards each later choice to countryChange. The update block sets
 * the picker back to defaultLocale whenever the AndroidView updates.
 */
package com.fensara.live.biz.login.anchor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat

import com.mingu.live.R
import com.rilixtech.widget.countrycodepicker.CountryCodePicker

@Composable
fun SelectCountryView(defaultLocale: String? = "US", countryChange: (String, String) -> Unit) {
    Row(
        Modifier,
        Arrangement.Start,
        Alignment.CenterVertically
    ) {
        AndroidView(
            factory = { context ->
                CountryCodePicker(context).also { ccp ->
                    val code = defaultLocale  // 默认地区
                    // These comma-separated name codes are shown first in the picker's list.
                    ccp.setCountryPreference("IN,PK,BD,NP,ID,PH,NG") // 国家优先显示
                    // Only countries in this master list are offered by the picker.
                    ccp.setCustomMasterCountries("af,al,dz,ad,ao,aq,ar,am,aw,au,at,az,bh,bd,be,bz,bj,bt,bo,ba,bw,br,bn,bg,bf,mm,bi,kh,cm,ca,cv,cf,td,cl,cx,cc,co,km,ck,cr,hr,cu,cw,cy,cz,dk,dj,tl,ec,eg,sv,gq,er,ee,et,fk,fo,fj,fi,fr,pf,ga,gm,ge,de,gh,gi,gr,gl,gt,gn,gw,gy,gf,ht,hn,hk,hu,in,id,ir,ie,im,il,it,ci,jp,jo,kz,ke,ki,kw,kg,ky,la,lv,lb,ls,lr,ly,li,lt,lu,mo,mk,mg,mw,my,mv,ml,mt,mh,mr,mu,yt,re,mq,mx,fm,md,mc,mn,me,ma,mz,na,nr,np,nl,an,nc,nz,ni,ne,ng,nu,kp,no,om,pk,pw,pa,pg,py,pe,ph,pn,pl,pt,pr,qa,ro,rw,bl,ws,sm,st,sa,sn,rs,sc,sl,sg,sx,sk,si,sb,so,za,kr,es,lk,sh,pm,sr,sz,se,ch,tw,tj,tz,th,tg,tk,to,tn,tr,tm,tv,ae,ug,gb,ua,uy,us,uz,vu,va,vn,wf,zm,zw,ai,ag,bs,bb,bm,vg,dm,do,gd,jm,ms,kn,lc,vc,tt,tc,vi,xk,is,ax,as,io,gp,gu,gg,je,nf,mp,ps,mf,gs") // 设置自定义国家代码列表
                    // defaultLocale is a name code such as the default "US". It is nullable, so
                    // null can reach this call.
                    ccp.setCountryForNameCode(code)
                    ccp.isFullNumber = true
                    ccp.selectedCountry =
                        ccp.defaultCountry
                    ccp.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    // Both codes are read from the picker at callback time, so they reflect the
                    // newly chosen country. For example, choosing IN passes ("91", "IN").
                    ccp.setOnCountryChangeListener {
                        val phoneCode = ccp.selectedCountryCode
                        val countryCode = ccp.selectedCountryNameCode
                        countryChange(phoneCode, countryCode)
                    }
                }
            },
            update = {
                it.setCountryForNameCode(defaultLocale)
            })
    }
}
