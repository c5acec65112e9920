/*
 * Stand-in for the app backend's REST API, OSS upload store, log collector and config server.
 * Each reply is a BaseResponse {code, data, key, msg} computed from the request and the Store;
 * requests to a declared path without a handler here get the data the run seeded for that path
 * (Store.replies), or null.
 */
package com.fensara.live.standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import jakarta.servlet.http.HttpServlet
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

class Rest(private val store: Store, private val pushes: Pushes, private val baseUrl: () -> String) : HttpServlet() {

    class Call(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: ByteArray,
        val contentType: String?,
    ) {
        val token: String? get() = headers["authorization"]
        fun json(): JsonElement? = runCatching { JsonParser.parseString(String(body)) }.getOrNull()
    }

    /** A reply that is written as it is, not wrapped in a BaseResponse. */
    class Raw(val contentType: String, val bytes: ByteArray, val status: Int = 200)

    private val gson = Gson()
    private val handlers = HashMap<String, (Call) -> Any?>()

    /** Answers calls to api.method with handler's data. */
    fun on(api: String, method: String, handler: (Call) -> Any?) {
        handlers[Routes.path(api, method)] = handler
    }

    private val liveApi = "com.fensara.live.biz.live.LiveApi"

    init {
        // Login: one user per oauth identity, a new session token per login.
        on(liveApi, "getAccountInfo") { call ->
            val body = call.json()?.asJsonObject
            val identity = "${body?.get("oauthType")?.asString}:${body?.get("token")?.asString}"
            val isNew = !store.identities.containsKey(identity)
            val (user, token) = store.login(identity)
            ok(mapOf("token" to token, "userInfo" to userInfo(user), "isFirstRegister" to isNew))
        }
        // Session token check (LiveApiService.isValidToken).
        on(liveApi, "submitReport") { call ->
            ok(store.tokens.containsKey(call.json()?.asJsonObject?.get("token")?.asString))
        }
        on("com.fensara.live.biz.login.LoginApi", "verifyLogin") { call -> ok(store.userOf(call.token) != null) }
        on("com.fensara.live.network.Apis", "getUserInfo") { call ->
            call.query["userId"]?.let { store.users[it] }?.let { ok(userInfo(it)) } ?: fail(1, "no such user")
        }
        on(liveApi, "fetchUserInfo") { call ->
            (call.query["userId"]?.let { store.users[it] } ?: store.userOf(call.token))?.let { ok(userInfo(it, store.userOf(call.token))) } ?: fail(1, "no such user")
        }
        // Config bundle: every server of the app is this server; the key encrypts the telemetry m_id.
        on("com.fensara.live.tasks.InitConfigTask\$ConfigServerApi", "getConfig") {
            Raw("application/json", gson.toJson(mapOf(
                "bussnissServer" to baseUrl(), "logserver" to baseUrl(), "configServer" to baseUrl(),
                "pkey" to Base64.getEncoder().encodeToString(store.logKeys.public.encoded),
            )).toByteArray())
        }
        on("com.fensara.live.biz.live.logger.LogServerApi", "uploadLiveChatLog") { call -> store.logs.add(String(call.body)); ok(true) }
        on("com.fensara.live.biz.live.logger.LogServerApi", "postLog") { call -> store.logs.add(String(call.body)); ok(true) }
        // OSS: the signature names this server as the upload host; the upload stores the bytes.
        on("com.fensara.live.network.upload.OssUploadApi", "getSignature") { call ->
            val user = store.userOf(call.token)!!
            val expire = (System.currentTimeMillis() / 1000 + 3600).toString()
            val policy = Base64.getEncoder().encodeToString("""{"expiration":"$expire","dir":"u${user.userId}/"}""".toByteArray())
            ok(mapOf(
                "accessKeyId" to "standin", "callback" to "", "dir" to "u${user.userId}/", "expire" to expire,
                "host" to baseUrl(), "policy" to policy, "signature" to Integer.toHexString((policy + user.userId).hashCode()),
            ))
        }
        on("com.fensara.live.network.upload.OssUploadApi", "uploadObject") { call -> upload(call) }
        on(liveApi, "sendGifts") { call -> sendGifts(call) }

        val apis = "com.fensara.live.network.Apis"
        val giftApi = "com.fensara.live.biz.gift.GiftApi"
        // ApiService.getDynamicConfig / getStrategy / getRCToken / proofTimestamp reach these paths.
        // The config as DynamicConfigManager.parseConfig reads it: a version that changes with its entries, one item each.
        on(apis, "getVersionConfig") {
            ok(mapOf("ver" to Integer.toHexString(store.dynamicConfig.hashCode()),
                "items" to store.dynamicConfig.map { (name, data) -> mapOf("name" to name, "data" to data) }))
        }
        // First registration: the profile (BasicInfoRequest, on Apis.followUser's path) and the avatar the user saved.
        on(apis, "followUser") { call ->
            val user = store.userOf(call.token)!!
            val body = call.json()?.asJsonObject ?: return@on fail(1, "bad body")
            body.get("nickname")?.asString?.let { user.nickname = it }
            body.get("country")?.asString?.let { user.country = it }
            body.get("gender")?.asInt?.let { user.gender = it }
            body.get("birthday")?.asString?.let { user.birthday = it }
            ok(true)
        }
        on(apis, "updateMedia") { call ->
            val user = store.userOf(call.token)!!
            user.avatar = call.json()?.asJsonObject?.get("avatarPath")?.asString.orEmpty()
            ok(mapOf("userId" to user.userId, "mediaPath" to user.avatar, "mediaUrl" to user.avatar, "mediaType" to "avatar"))
        }
        // Invite codes: the broadcaster behind a code; a user binds one broadcaster's code, once.
        on(liveApi, "fetchAnchorInfo") { call ->
            store.inviteCodes[call.query["inviteCode"]]?.let { store.users[it] }?.let {
                ok(mapOf("userId" to it.userId.toLong(), "uid" to it.userId, "nickname" to it.nickname, "avatar" to it.avatar, "userType" to it.userType))
            } ?: fail(1, "no such invite code")
        }
        on(liveApi, "submitBind") { call ->
            val user = store.userOf(call.token)!!
            val anchor = store.inviteCodes[call.json()?.asJsonObject?.get("inviteCode")?.asString] ?: return@on fail(1, "no such invite code")
            if (user.invitedBy != null || anchor == user.userId) return@on fail(1, "cannot bind")
            user.invitedBy = anchor
            ok(true)
        }
        // Home's first pop-up: the migration offered to the user, if any.
        on(apis, "getMigrationData") { call ->
            ok(store.migrations[store.userOf(call.token)!!.userId]?.let {
                mapOf("inPkgName" to it.pkgName, "pkgname" to it.pkgName, "inIcon" to it.icon, "rewardCoins" to it.rewardCoins, "url" to it.url, "content" to "")
            })
        }
        on(apis, "getUserCoins") { call -> ok(mapOf("availableCoins" to store.balances[store.userOf(call.token)!!.userId])) }
        // Install referrer: each of the two services keeps the first referrer a user's device submitted.
        on(apis, "updateProfile") { call -> referrer(call, "api") }
        on(liveApi, "submitRecord") { call -> referrer(call, "live") }
        // Block list; ApiService.removeBlock posts {blockUserId} to Apis.bindPhone's path.
        on(apis, "getBlockList") { call ->
            ok(store.blocks[store.userOf(call.token)!!.userId].orEmpty().mapNotNull { store.users[it] }.map {
                mapOf("broadcasterId" to it.userId, "nickName" to it.nickname, "registerCountry" to it.country)
            })
        }
        // Complaints (ApiService.complain posts to Apis.sendVerifyCode's path); category "Block" blocks the user.
        on(apis, "sendVerifyCode") { call ->
            val req = call.json()?.asJsonObject
            val target = req?.get("broadcasterId")?.asString ?: return@on fail(1, "no user")
            if (req.get("complainCategory")?.asString == "Block") store.blocks.getOrPut(store.userOf(call.token)!!.userId) { ConcurrentHashMap.newKeySet() }.add(target)
            ok(true)
        }
        on(apis, "bindPhone") { call ->
            ok(store.blocks[store.userOf(call.token)!!.userId]?.remove(call.json()?.asJsonObject?.get("blockUserId")?.asString) == true)
        }
        // User search: a user's live state from the room they host, and their extra info.
        on(liveApi, "fetchUserState") { call ->
            val room = store.rooms.values.firstOrNull { it.ownerId == call.query["userId"] && it.live }
            ok(mapOf("userId" to call.query["userId"], "channelId" to room?.channelId, "online" to (room != null),
                "state" to when (room?.mode) { null -> "Nothing"; "party" -> "Party"; else -> "Live" }))
        }
        on(liveApi, "fetchUserInfoExtraList") { call ->
            ok((call.json()?.asJsonObject?.getAsJsonArray("userIds") ?: JsonArray()).mapNotNull { store.users[it.asString] }
                .map { mapOf("userId" to it.userId, "uid" to it.userId, "userType" to it.userType) })
        }
        // Level page: levels 0..10, level n reached at n * 1000 recharged coins.
        on(liveApi, "fetchLevelInfo") { call ->
            val user = store.userOf(call.token)!!
            ok(mapOf("level" to user.level, "rechargedCoins" to user.level * 1000, "needRechargeCoins" to 1000,
                "userLevelList" to (0..10).map { mapOf("level" to "$it", "gradeIcon" to "", "rechargedCoins" to "${it * 1000}") }))
        }
        // Customer service: the greeting and its FAQ entries, each with its answer.
        on(liveApi, "getCustomerService") {
            ok(mapOf("content" to store.csGreeting, "faqInfoList" to store.faqs.mapIndexed { i, faq ->
                mapOf("code" to i, "type" to 0, "handleType" to 0, "question" to faq.question, "imageUrl" to "", "toUrl" to "",
                    "isViewExample" to false, "messageAnswer" to mapOf("content" to faq.answer, "answerEventHandleList" to emptyList<Any>()))
            }))
        }
        on(apis, "getAppConfig") { ok(store.strategy) }
        // The IM token names its user, as the RongCloud stand-in reads it: "<userId>:<secret>".
        on(apis, "getAgreementText") { call -> store.userOf(call.token)?.let { ok(it.userId + ":" + Integer.toHexString(call.token.hashCode())) } ?: fail(401, "not signed in") }
        // Chat checks (ConversationVM.ensureCanSendIM): a user known here may be messaged without a greeting.
        // A user with a greeting allowance must greet a user first; greetingTimes is what is left of it.
        on(liveApi, "fetchChatStatus") { call ->
            val me = store.userOf(call.token)!!
            val target = call.query["targetId"]?.let { store.users[it] } ?: return@on fail(1, "no such user")
            val left = store.greetingsLeft[me.userId]
            ok(mapOf("needGreeting" to (left != null && "${me.userId}>${target.userId}" !in store.greetings), "greetingTimes" to (left ?: 0)))
        }
        on(liveApi, "fetchLiveEmojis") { ok(mapOf("list" to store.emojis.map { mapOf("code" to it.code, "url" to it.url, "unlockLevel" to it.unlockLevel) })) }
        on(liveApi, "submitGreet") { call ->
            val me = store.userOf(call.token)!!
            val target = call.json()?.asJsonObject?.get("targetId")?.asString ?: return@on fail(1, "no user")
            val left = store.greetingsLeft[me.userId] ?: 0
            if (left <= 0) return@on fail(1100040, "no greetings left")
            store.greetingsLeft[me.userId] = left - 1
            store.greetings.add("${me.userId}>$target")
            ok(true)
        }
        on(liveApi, "fetchUserRelationDetail") { call ->
            val me = store.userOf(call.token) ?: return@on fail(401, "not signed in")
            val targets = call.json()?.asJsonObject?.getAsJsonArray("targetUserIdList")?.map { it.asString }.orEmpty()
            ok(mapOf("userId" to me.userId, "detailList" to targets.map {
                mapOf("targetUserId" to it, "allowIM" to store.users.containsKey(it),
                    "blockMe" to (store.blocks[it]?.contains(me.userId) == true), "blockedByMe" to (store.blocks[me.userId]?.contains(it) == true))
            }))
        }
        on(apis, "getProofTimestamp") { call ->
            ok(mapOf("localTimestamp" to call.json()?.asJsonObject?.get("localTimestamp")?.asLong, "systemTimestamp" to System.currentTimeMillis()))
        }
        // Orders: the live service numbers its orders "live_…"; a purchase confirms its order only when the
        // store charged its token for that order's goods, and only once.
        on(liveApi, "fetchBillingOrder") { call -> createOrder(call, "live_") }
        on(apis, "getBillingOrder") { call -> createOrder(call, "") }
        on(liveApi, "submitCheck") { call -> confirmOrder(call) }
        on(apis, "uploadLog") { call -> confirmOrder(call) }
        // Goods: diamond goods by price, the VIP plans of the asked pay channel, the banners the user's level shows.
        on(liveApi, "fetchDiamondsGoodsList") {
            ok(store.goods.values.sortedBy { it.price }.map {
                mapOf("goodsId" to it.code, "code" to it.code, "name" to it.name, "price" to it.price, "exchangeDiamond" to it.diamonds)
            })
        }
        on(apis, "getVipList") { call ->
            val channel = call.json()?.asJsonObject?.get("payChannel")?.asString
            ok(store.plans.filter { it.payChannel == channel }.map {
                mapOf("goodsId" to it.code, "code" to it.code, "price" to it.price, "validity" to it.validity, "validityUnit" to it.validityUnit)
            })
        }
        on(apis, "getBanners") { call ->
            val level = store.userOf(call.token)?.level ?: 0
            ok(store.banners.filter { it.minLevel <= level }.map {
                mapOf("type" to it.type, "pic" to it.pic, "jumpUrl" to it.jumpUrl, "minLevel" to it.minLevel, "bizType" to 0, "isFirstLottery" to false)
            })
        }
        // Gifts: the app's gift list, the activity gift lists and the live room's gift panel.
        on(giftApi, "getGiftList") { ok(store.gifts.values.sortedBy { it.price }.map(::giftSend)) }
        on(giftApi, "getShowList") { ok(store.gifts.values.filter { it.activity }.sortedBy { it.price }.map(::giftSend)) }
        on(giftApi, "getAskList") { ok(store.gifts.values.filter { it.activity }.sortedBy { it.price }.map(::giftSend)) }
        on(liveApi, "fetchGiftItems") { ok(store.gifts.values.sortedBy { it.price }.map(::giftItem)) }
        on(liveApi, "getGiftList") { ok(store.gifts.values.sortedBy { it.price }.map(::giftItem)) }
        // Wallet: the balance, the months the user's records fall in, and a page of one type's records in a window.
        on(liveApi, "fetchDiamondAccount") { call ->
            val user = store.userOf(call.token) ?: return@on fail(401, "not signed in")
            ok(mapOf("userId" to user.userId.toLong(), "availableDiamond" to (store.balances[user.userId] ?: 0L), "purchaseDiamond" to (store.balances[user.userId] ?: 0L), "giftDiamond" to 0L,
                "gameDiamondBalance" to (store.gameDiamonds[user.userId] ?: 0L)))
        }
        on(liveApi, "getDiamondTime") { call ->
            val user = store.userOf(call.token)!!
            val months = store.records.filter { it.userId == user.userId }
                .map { java.time.Instant.ofEpochMilli(it.time).atZone(java.time.ZoneOffset.UTC).toLocalDate().withDayOfMonth(1) }.distinct()
            ok(mapOf("timeType" to "month", "timeItemList" to months.map {
                val start = it.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()
                val end = it.plusMonths(1).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli() - 1
                mapOf("startTime" to start, "startTimeFormat" to it.toString().substring(0, 7), "endTime" to end, "endTimeFormat" to it.toString().substring(0, 7))
            }))
        }
        on(liveApi, "fetchDiamondRecords") { call ->
            val user = store.userOf(call.token)!!
            val start = call.query["startTime"]?.toLongOrNull() ?: 0L
            val end = call.query["endTime"]?.toLongOrNull() ?: Long.MAX_VALUE
            val page = call.query["page"]?.toIntOrNull() ?: 1
            val size = call.query["size"]?.toIntOrNull() ?: 20
            val all = store.records.filter { it.userId == user.userId && it.type == call.query["type"] && it.time in start..end }.sortedByDescending { it.time }
            ok(mapOf("current" to page, "pages" to (all.size + size - 1) / size, "size" to size, "total" to all.size,
                "records" to all.drop((page - 1) * size).take(size).map {
                    mapOf("showNameHtmlFormat" to it.name, "diamondNum" to it.diamonds, "timeStamp" to it.time,
                        "formatTime" to java.time.Instant.ofEpochMilli(it.time).toString(), "category" to 0)
                }))
        }
        // Game diamonds: the rates on offer; an exchange at one of them spends diamonds the user has.
        on(liveApi, "getGameExchangeRateList") { ok(mapOf("rateList" to store.rates.map { mapOf("diamond" to it.diamond, "gameDiamond" to it.gameDiamond) })) }
        on(liveApi, "exchange") { call ->
            val user = store.userOf(call.token)!!
            val body = call.json()?.asJsonObject
            val rate = store.rates.firstOrNull { it.diamond.toString() == body?.get("diamond")?.asString && it.gameDiamond.toString() == body.get("gameDiamond")?.asString }
                ?: return@on fail(1, "no such rate")
            if ((store.balances[user.userId] ?: 0L) < rate.diamond) return@on fail(1, "not enough diamonds")
            store.balances.merge(user.userId, -rate.diamond, Long::plus)
            store.gameDiamonds.merge(user.userId, rate.gameDiamond, Long::plus)
            ok(true)
        }
        // User tasks: the user's tasks grouped by tab; a finished task's reward is credited once.
        on(liveApi, "fetchUserTaskInfo") { call ->
            val user = store.userOf(call.token)!!
            ok(mapOf("userId" to user.userId.toLong(), "tabList" to store.tasks[user.userId].orEmpty().groupBy { it.tab }.map { (tab, tasks) ->
                mapOf("title" to tab, "code" to tab, "icon" to "", "subTabList" to listOf(mapOf("icon" to "", "title" to tab, "taskList" to tasks.map {
                    mapOf("code" to it.code, "title" to it.title, "rewarded" to it.rewarded,
                        "progress" to mapOf("current" to it.progress, "target" to it.target, "finished" to (it.progress >= it.target)),
                        "rewardList" to listOf(mapOf("code" to "diamond", "count" to it.reward, "type" to "diamond", "name" to "diamond")))
                })))
            }))
        }
        on(liveApi, "claimTaskReward") { call ->
            val user = store.userOf(call.token)!!
            val task = store.tasks[user.userId]?.firstOrNull { it.code == call.json()?.asJsonObject?.get("code")?.asString }
                ?: return@on fail(1, "no such task")
            if (task.progress < task.target) return@on fail(1, "task not finished")
            if (task.rewarded) return@on fail(1, "reward already claimed")
            task.rewarded = true
            store.balances.merge(user.userId, task.reward, Long::plus)
            ok(true)
        }
        // Call cards: the user may be shown the card when they hold one.
        on(apis, "getCallCardAvailability") { call -> ok(store.callCards[store.userOf(call.token)!!.userId].orEmpty().any { it.num > 0 }) }
        on(apis, "getCallCards") { call ->
            ok(store.callCards[store.userOf(call.token)!!.userId].orEmpty().map { mapOf("name" to it.name, "num" to it.num, "residueTimes" to it.num, "type" to it.type) })
        }
        // Live strategy: the run's strategy switches, the wall tags and room types of the rooms that are live.
        on(liveApi, "fetchLiveStrategy") {
            val live = store.rooms.values.filter { it.live }
            ok(store.strategy + mapOf("liveWallTagList" to wallTags(live.filter { it.mode == "live" }), "roomTypes" to live.map { it.mode }.distinct()))
        }
        // Live walls: the regions with live rooms (and the user's own), each region's tags, and a
        // page of the rooms under a tag.
        on(liveApi, "fetchRegionCountry") { call ->
            val regions = (listOfNotNull(store.userOf(call.token)?.region) + store.rooms.values.filter { it.live }.map { it.region }).distinct()
            ok(mapOf("regionCountryList" to regions.map { region ->
                mapOf("regionCode" to region, "countryIconPairList" to store.rooms.values
                    .filter { it.live && it.region == region }
                    .mapNotNull { store.users[it.ownerId]?.country }.distinct()
                    .map { mapOf("countryCode" to it) })
            }))
        }
        on(liveApi, "getWallRegionCountryList") {
            val live = store.rooms.values.filter { it.live }
            ok(live.map { it.region }.distinct().map { region ->
                val rooms = live.filter { it.region == region }
                mapOf(
                    "regionCode" to region,
                    "liveWallTagList" to wallTags(rooms.filter { it.mode == "live" }),
                    "partyWallTagMapList" to wallTags(rooms.filter { it.mode == "party" }),
                )
            })
        }
        on(liveApi, "fetchSearchRoomPage") { call -> roomPage(call) }
        // Entering a room: its details and an RTC token for its channel.
        on(liveApi, "fetchLiveRoom") { call ->
            store.rooms[call.query["channelId"]]?.let { ok(roomItem(it)) } ?: fail(1, "no such room")
        }
        on(liveApi, "fetchRtcToken") { call ->
            val channelId = call.json()?.asJsonObject?.get("channelId")?.asString
            val room = store.rooms[channelId] ?: return@on fail(1, "no such room")
            val token = UUID.randomUUID().toString()
            store.rtcTokens[token] = room.channelId
            ok(mapOf("token" to token))
        }
        // User centre: counts, follow lists, follow and unfollow, profile edits, feedback, account deletion.
        on(liveApi, "fetchUserInfoExtra") { call ->
            val user = call.query["userId"]?.let { store.users[it] } ?: return@on fail(1, "no such user")
            ok(mapOf("userId" to user.userId, "uid" to user.userId, "userType" to user.userType,
                "fansNum" to store.fansOf(user.userId).size, "followNum" to store.follows[user.userId].orEmpty().size))
        }
        on(apis, "getFriendListSuspend") { call ->
            ok(store.follows[store.userOf(call.token)!!.userId].orEmpty().mapNotNull { store.users[it] }.map(::listUser))
        }
        on(liveApi, "fetchBroadcastStatusListSuspend") { call ->
            val ids = call.json()?.asJsonObject?.getAsJsonArray("userIds")?.map { it.asString }.orEmpty()
            ok(ids.map { id ->
                val room = store.rooms.values.firstOrNull { it.ownerId == id && it.live }
                mapOf("userId" to id, "channelId" to room?.channelId, "online" to (room != null))
            })
        }
        // Fans, a page at a time: page n (from 1) of limit fans; followed tells whether the user follows the fan back.
        on(liveApi, "fetchFans") { call ->
            val me = store.userOf(call.token)!!.userId
            val body = call.json()?.asJsonObject
            val limit = body?.get("limit")?.asInt ?: 20
            val page = body?.get("page")?.asInt ?: 1
            ok(store.fansOf(me).drop((page - 1) * limit).take(limit).mapNotNull { store.users[it] }.map {
                listUser(it) + ("followed" to (it.userId in store.follows[me].orEmpty()))
            })
        }
        on(liveApi, "submitApply") { call ->
            val target = call.json()?.asJsonObject?.get("followUserId")?.asString?.takeIf { store.users.containsKey(it) }
                ?: return@on fail(1, "no such user")
            ok(store.follows.getOrPut(store.userOf(call.token)!!.userId) { ConcurrentHashMap.newKeySet() }.add(target))
        }
        on(liveApi, "submitCancel") { call ->
            ok(store.follows[store.userOf(call.token)!!.userId]?.remove(call.json()?.asJsonObject?.get("followUserId")?.asString) == true)
        }
        // ApiService.saveUserInfo posts the profile to Apis.blockUser's path.
        on(apis, "blockUser") { call ->
            val user = store.userOf(call.token)!!
            val body = call.json()?.asJsonObject ?: return@on fail(1, "bad body")
            val nickname = body.get("nickname")?.asString.orEmpty().trim()
            val language = body.get("language")?.asString.orEmpty()
            if (nickname.isEmpty()) return@on fail(1, "nickname is empty")
            if (store.languages.isNotEmpty() && language !in store.languages) return@on fail(1, "unsupported language")
            user.nickname = nickname
            user.birthday = body.get("birthday")?.asString.orEmpty()
            user.language = language
            user.about = body.get("about")?.asString.orEmpty()
            ok(true)
        }
        on(apis, "getTagList") { ok(store.languages) }
        on(liveApi, "fetchFeedbackTypes") { call ->
            ok(store.feedbackTypes[call.query["type"]].orEmpty().map { mapOf("name" to it, "type" to it) })
        }
        // A submission names a category and one of its types; it is kept with its sender.
        on(liveApi, "submitFeedback") { call ->
            val body = call.json()?.asJsonObject ?: return@on fail(1, "bad body")
            val category = body.get("category")?.asString
            val type = body.get("type")?.takeIf { !it.isJsonNull }?.asString
            if (type != null && type !in store.feedbackTypes[category].orEmpty()) return@on fail(1, "unknown feedback type")
            store.feedback.add(store.userOf(call.token)!!.userId to body.toString())
            ok(true)
        }
        // The anchor's room: a host opens one live room at a time; closing it ends the broadcast
        // and answers its bill (time live, audience, gifts received).
        val anchorApi = "com.live.web.LiveApi"
        on(anchorApi, "createLiveRoom") { call ->
            val user = store.userOf(call.token)!!
            val body = call.json()?.asJsonObject ?: return@on fail(1, "bad body")
            if (store.rooms.values.any { it.ownerId == user.userId && it.live }) return@on fail(1, "you are already live")
            val room = Store.Room(UUID.randomUUID().toString(), user.userId, body.get("title")?.asString.orEmpty(),
                region = user.region, cover = body.get("cover")?.asString.orEmpty())
            store.rooms[room.channelId] = room
            val token = UUID.randomUUID().toString()
            store.rtcTokens[token] = room.channelId
            ok(mapOf("channelId" to room.channelId, "rtcToken" to token))
        }
        on(anchorApi, "getRoomInfo") { call -> store.rooms[call.query["channelId"]]?.let { ok(roomItem(it)) } ?: fail(1, "no such room") }
        on(anchorApi, "closeLiveRoom") { call ->
            val user = store.userOf(call.token)!!
            val room = store.rooms.values.firstOrNull { it.ownerId == user.userId && it.live } ?: return@on fail(1, "no live room")
            room.live = false
            ok(bill(room))
        }
        on(anchorApi, "getRoomBill") { call -> store.rooms[call.query["channelId"]]?.let { ok(bill(it)) } ?: fail(1, "no such room") }
        // ApiService.deleteAccount posts to Apis.heartbeat's path: the user and their sessions go.
        on(apis, "heartbeat") { call ->
            val user = store.userOf(call.token)!!
            store.tokens.values.removeIf { it == user.userId }
            store.users.remove(user.userId)
            ok(true)
        }
    }

    override fun service(req: HttpServletRequest, resp: HttpServletResponse) {
        val path = req.requestURI
        val headers = req.headerNames.toList().associate { it.lowercase() to req.getHeader(it) }
        val body = req.inputStream.readBytes()
        store.requests.add(Store.Recorded(req.method, path, headers, String(body)))
        if (req.method == "GET" && path.startsWith("/oss/")) {
            val bytes = store.uploads[path.removePrefix("/oss/")]
            return write(resp, if (bytes != null) Raw("application/octet-stream", bytes) else Raw("text/plain", ByteArray(0), 404))
        }
        val query = req.parameterMap.mapValues { it.value.firstOrNull() ?: "" }
        val call = Call(req.method, path, query, headers, body, req.contentType)
        val route = Routes.match(path) ?: return write(resp, Raw("application/json", gson.toJson(fail(-1, "unknown path $path")).toByteArray(), 404))
        val reply = if (route.needsToken && store.userOf(call.token) == null) {
            fail(100103, "security_tokenInvalid")
        } else {
            handlers[route.path]?.invoke(call) ?: ok(store.replies[route.path])
        }
        write(resp, reply as? Raw ?: Raw("application/json", gson.toJson(reply).toByteArray()))
    }

    private fun write(resp: HttpServletResponse, raw: Raw) {
        resp.status = raw.status
        resp.contentType = raw.contentType
        resp.outputStream.write(raw.bytes)
    }

    private fun ok(data: Any?) = mapOf("code" to 0, "data" to data, "key" to null, "msg" to "success")

    private fun fail(code: Int, msg: String) = mapOf("code" to code, "data" to null, "key" to null, "msg" to msg)

    /** The user as [viewer] sees it (isBlock: the viewer blocked this user). */
    private fun userInfo(user: Store.User, viewer: Store.User? = null) = mapOf(
        "userId" to user.userId, "nickname" to user.nickname, "country" to user.country,
        "isBlock" to (viewer != null && store.blocks[viewer.userId]?.contains(user.userId) == true),
        "availableCoins" to (store.balances[user.userId] ?: 0L), "userType" to user.userType,
        "level" to user.level, "liveUserRegionCode" to user.region, "rongcloudToken" to "rc-" + user.userId,
        "gender" to user.gender.takeIf { it != 0 }, "birthday" to user.birthday.ifEmpty { null }, "avatar" to user.avatar.ifEmpty { null },
        "avatarUrl" to user.avatar.ifEmpty { null }, "avatarThumbUrl" to user.avatar.ifEmpty { null },
        "about" to user.about, "language" to user.language,
    )

    private fun bill(room: Store.Room) = mapOf("liveSeconds" to ((System.currentTimeMillis() - room.startedAt) / 1000).toInt(),
        "totalAudience" to room.audience.count { it != room.ownerId }, "gift" to room.giftIncome)

    /** A user as the follow and fans lists show one. */
    private fun listUser(user: Store.User) = mapOf(
        "userId" to user.userId, "uid" to user.userId, "nickname" to user.nickname, "avatarUrl" to user.avatar.ifEmpty { null },
        "level" to user.level, "country" to user.country,
    )

    private fun referrer(call: Call, service: String): Any {
        val user = store.userOf(call.token)!!
        val url = call.json()?.asJsonObject?.get("referrerUrl")?.asString ?: return fail(1, "no referrer")
        user.referrers.putIfAbsent(service, url)
        return ok(true)
    }

    private fun giftSend(gift: Store.Gift) = mapOf("code" to gift.code, "name" to gift.name, "coinPrice" to gift.price)

    private fun giftItem(gift: Store.Gift) =
        mapOf("giftCode" to gift.code, "giftName" to gift.name, "price" to gift.price, "defaultBatch" to 1, "batchAmount" to listOf(1))

    /** One wall tag per tag of the rooms, with the rooms' sub tags under it. */
    private fun wallTags(rooms: List<Store.Room>) = rooms.groupBy { it.tag }.map { (tag, tagged) ->
        mapOf("tag" to tag, "name" to tag, "subTagList" to tagged.map { it.subTag }.filter { it.isNotEmpty() }.distinct()
            .map { mapOf("tag" to it, "name" to it) })
    }

    private fun roomItem(room: Store.Room) = mapOf(
        "channelId" to room.channelId, "streamChannelId" to room.channelId, "title" to room.title,
        "cover" to room.cover, "roomMode" to room.mode, "status" to if (room.live) 1 else 0, "leave" to !room.live,
        "audiences" to room.audience.size, "broadcasterInfo" to store.users[room.ownerId]?.let { userInfo(it) },
        "country" to store.users[room.ownerId]?.country,
    )

    /**
     * The live rooms under the requested wall tag ("category") and sub tag ("tag", when given),
     * most watched first, one page at a time: pageId is the index the page starts at.
     */
    private fun roomPage(call: Call): Any {
        val tag = call.query["category"]
        val category = call.query["tag"]
        val limit = call.query["limit"]?.toIntOrNull() ?: 20
        val from = call.query["pageId"]?.toIntOrNull() ?: 0
        val rooms = store.rooms.values
            .filter { it.live && it.mode == "live" && (tag.isNullOrEmpty() || it.tag == tag) && (category.isNullOrEmpty() || it.subTag == category) }
            .sortedByDescending { it.audience.size }
        val page = rooms.drop(from).take(limit)
        val next = from + page.size
        return ok(mapOf(
            "records" to page.map(::roomItem),
            "nextPageId" to if (next < rooms.size) next.toString() else null,
            "pageSize" to limit, "totalCount" to rooms.size,
        ))
    }

    private fun createOrder(call: Call, prefix: String): Any {
        val user = store.userOf(call.token)!!
        val goodsCode = call.json()?.asJsonObject?.get("goodsCode")?.asString ?: return fail(1, "no goods")
        val order = Store.Order(prefix + UUID.randomUUID().toString().replace("-", ""), user.userId, goodsCode)
        store.orders[order.orderNo] = order
        return ok(mapOf("orderNo" to order.orderNo, "goodsCode" to goodsCode, "tradeNo" to order.orderNo))
    }

    private fun confirmOrder(call: Call): Any {
        val user = store.userOf(call.token)!!
        val body = call.json()?.asJsonObject ?: return fail(1, "bad body")
        val order = store.orders[body.get("orderNo")?.asString] ?: return fail(1, "no such order")
        val purchase = runCatching { JsonParser.parseString(body.get("purchaseData").asString).asJsonObject }.getOrNull()
            ?: return fail(1, "bad purchase")
        val charged = order.userId == user.userId && !order.paid &&
            purchase.get("obfuscatedAccountId")?.asString == order.orderNo &&
            purchase.get("productId")?.asString == order.goodsCode &&
            purchase.get("purchaseToken")?.asString in store.chargedPurchases
        if (charged) {
            order.paid = true
            store.goods[order.goodsCode]?.let { store.balances.merge(user.userId, it.diamonds, Long::plus) }
        }
        return ok(charged)
    }

    /** The multipart form of an OSS post: "key" names the object, the file part holds its bytes. */
    private fun upload(call: Call): Any {
        val boundary = call.contentType?.toMediaType()?.parameter("boundary") ?: return fail(1, "not multipart")
        var key: String? = null
        var bytes: ByteArray? = null
        MultipartReader(Buffer().write(call.body), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: ""
                val content = part.body.readByteArray()
                if (disposition.contains("filename=")) bytes = content
                else if (disposition.contains("name=\"key\"")) key = String(content)
            }
        }
        val name = key ?: return fail(1, "no key")
        store.uploads[name] = bytes ?: return fail(1, "no file")
        return ok(mapOf("filename" to "${baseUrl()}/oss/$name"))
    }

    /**
     * Each gift costs its price times its amount from the sender's balance; a paid gift is pushed
     * to its room as onLiveGiftCombo.
     */
    private fun sendGifts(call: Call): Any {
        val sender = store.userOf(call.token)!!
        val results = ArrayList<Map<String, Any?>>()
        for (element in call.json()?.asJsonArray ?: return fail(1, "bad body")) {
            val req = element.asJsonObject
            val amount = req.get("amount")?.asLong ?: 0L
            val giftCode = req.get("giftCode")?.asString
            val channelId = req.get("channelId")?.asString
            val cost = (store.gifts[giftCode]?.price ?: 0L) * amount
            val balance = store.balances[sender.userId] ?: 0L
            val paid = cost <= balance
            if (paid) {
                store.balances[sender.userId] = balance - cost
                store.rooms[channelId]?.let { it.giftIncome += cost }
                if (channelId != null) pushes.toRoom(channelId, "onLiveGiftCombo", giftMessage(sender, req))
            }
            results.add(mapOf(
                "channelId" to channelId, "comboId" to req.get("comboId")?.asString,
                "successAmount" to if (paid) amount else 0L, "failAmount" to if (paid) 0L else amount,
            ))
        }
        return ok(results)
    }

    private fun giftMessage(sender: Store.User, req: JsonObject) = JSONObject()
        .put("message", JSONArray().put(JSONObject(req.toString())
            .put("fromUserId", sender.userId)
            .put("messageId", UUID.randomUUID().toString())))
}
