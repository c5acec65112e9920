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
import java.time.LocalDate
import java.time.Period
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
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
        /** The caller's token; the web bridge's requests send it as a Bearer credential. */
        val token: String? get() = headers["authorization"]?.removePrefix("Bearer ")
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
            val isNew = store.identities[identity]?.let { store.users.containsKey(it) } != true
            val (user, token) = store.login(identity)
            ok(mapOf("token" to token, "userInfo" to userInfo(user, user), "isFirstRegister" to isNew))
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
            (call.query["userId"]?.takeIf { it.isNotEmpty() }?.let { store.users[it] ?: return@on fail(1, "no such user") } ?: store.userOf(call.token))?.let { ok(userInfo(it, store.userOf(call.token))) } ?: fail(1, "no such user")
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
        // A newcomer's welcome, the part the body asks for: the guide's gifts, the free ticket, the discounted gifts.
        on(liveApi, "fetchNewUserGift") { call ->
            val asked = call.json()?.asJsonObject?.keySet().orEmpty()
            val newcomer = store.newcomers[store.userOf(call.token)!!.userId] ?: Store.Newcomer()
            fun reward(p: Store.GiftPack) = mapOf("rewardCode" to p.code, "name" to p.name, "count" to p.amount, "image" to "", "type" to "gift", "used" to false)
            ok(mapOf(
                "newUserGuideInfo" to newcomer.rewards.takeIf { "queryNewUserGuild" in asked && it.isNotEmpty() }
                    ?.let { mapOf("guildCode" to "welcome", "userGuildInfoRewardList" to it.map(::reward)) },
                "raffleTicketsReward" to newcomer.ticket?.takeIf { "queryNewUserGuildRaffleTickets" in asked }?.let(::reward),
                "lotteryGetRewardInfo" to newcomer.discounts.takeIf { "queryDiscount" in asked && it.isNotEmpty() }?.let { discounts ->
                    mapOf("enable" to true, "lotteryGetRewardList" to discounts.mapNotNull { (code, price) -> store.gifts[code]?.let { gift ->
                        mapOf("rewardCode" to code, "name" to gift.name, "price" to gift.price, "discountPrice" to price, "image" to "", "type" to "gift",
                            "searchLiveGiftResp" to giftItem(gift), "resultCode" to 0) } })
                },
            ))
        }
        // A discounted gift of the newcomer's welcome, sent at its price; none is sent (an empty list) when the balance is short.
        on(liveApi, "sendGiftsSuspend") { call ->
            val sender = store.userOf(call.token)!!
            val req = call.json()?.asJsonArray?.firstOrNull()?.asJsonObject ?: return@on fail(1, "bad body")
            val code = req.get("giftCode")?.asString
            val price = store.newcomers[sender.userId]?.discounts?.get(code) ?: return@on fail(1, "no such discount")
            val balance = store.balances[sender.userId] ?: 0L
            if (price > balance) return@on ok(emptyList<Any>())
            store.balances[sender.userId] = balance - price
            store.newcomers[sender.userId]!!.discounts.remove(code)
            req.get("toUserId")?.asString?.let { store.giftsGiven.add(Store.GiftGiven(sender.userId, it, price)) }
            ok(listOf(mapOf("channelId" to req.get("channelId")?.asString, "comboId" to req.get("comboId")?.asString, "successAmount" to 1L, "failAmount" to 0L)))
        }
        // Co-hosting a live room: a viewer asks (joins the queue) or leaves it; the host accepts or refuses (submitConfirm).
        on(liveApi, "joinConnectQueue") { call ->
            val user = store.userOf(call.token)!!
            val room = store.rooms[call.json()?.asJsonObject?.get("channelName")?.asString] ?: return@on fail(1, "no such room")
            if (!room.connectOpen) return@on fail(1, "co-hosting is closed")
            if (user.userId !in room.connectQueue && user.userId !in room.coHosts) {
                room.connectQueue.add(user.userId)
                // The host is asked (142, the viewer as the request's record) and its queue count moves.
                pushes.toUser(room.ownerId, "onCallChat", JSONObject(gson.toJson(mapOf("channelId" to room.channelId, "messageType" to 142,
                    "recordId" to user.userId, "fromUserInfo" to userInfo(user) + ("uid" to user.userId), "timestamp" to System.currentTimeMillis()))))
                pushWaitCount(room)
            }
            ok(waitUser(room, user.userId))
        }
        on(liveApi, "exitConnectQueue") { call ->
            val user = store.userOf(call.token)!!
            val room = store.rooms[call.json()?.asJsonObject?.get("channelName")?.asString]
            ok((room?.connectQueue?.remove(user.userId) == true).also { if (it) pushWaitCount(room!!) })
        }
        on(liveApi, "fetchWaitConnectList") { call ->
            val user = store.userOf(call.token)!!
            val room = store.rooms[call.query["channelName"]] ?: return@on fail(1, "no such room")
            val size = call.query["size"]?.toIntOrNull() ?: 20
            ok(mapOf("totalCount" to room.connectQueue.size, "records" to room.connectQueue.take(size).map { waitUser(room, it) },
                "extra" to mapOf("current" to user.userId.takeIf { it in room.connectQueue }?.let { waitUser(room, it) })))
        }
        on(liveApi, "fetchConnectList") { call ->
            store.rooms[call.query["channelName"]]?.let { ok(connectList(it)) } ?: fail(1, "no such room")
        }
        on("com.live.web.LiveApi", "submitConfirm") { call ->
            val body = call.json()?.asJsonObject
            val room = store.rooms[body?.get("channelId")?.asString] ?: return@on fail(1, "no such room")
            if (store.userOf(call.token)?.userId != room.ownerId) return@on fail(1, "not the host")
            ok(handleWaitConnect(room, body?.get("recordId")?.asString, body?.get("type")?.asInt == 1))
        }
        // The host's co-host settings (setCallChatSetting): whether viewers may ask, and who.
        on("com.live.web.LiveApi", "postAction") { call ->
            val setting = call.json()?.asJsonObject?.getAsJsonObject("callChatSetting") ?: return@on fail(1, "bad body")
            val room = liveRoomOf(store.userOf(call.token)?.userId) ?: return@on fail(1, "no live room")
            setting.get("callChatOpen")?.asBoolean?.let { room.connectOpen = it }
            setting.get("audienceType")?.asInt?.let { room.connectAudienceType = it }
            ok(true)
        }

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
                mapOf("broadcasterId" to it.userId, "nickName" to it.nickname, "registerCountry" to it.country, "age" to age(it))
            })
        }
        // Complaints (ApiService.complain posts to Apis.sendVerifyCode's path); category "Block" blocks the user, any other is kept as a report.
        on(apis, "sendVerifyCode") { call ->
            val req = call.json()?.asJsonObject
            val target = req?.get("broadcasterId")?.asString ?: return@on fail(1, "no user")
            if (req.get("complainCategory")?.asString == "Block") store.blocks.getOrPut(store.userOf(call.token)!!.userId) { ConcurrentHashMap.newKeySet() }.add(target)
            else store.feedback.add(store.userOf(call.token)!!.userId to String(call.body))
            ok(true)
        }
        on(apis, "bindPhone") { call ->
            ok(store.blocks[store.userOf(call.token)!!.userId]?.remove(call.json()?.asJsonObject?.get("blockUserId")?.asString) == true)
        }
        // User search: a user's live state from the room they host, and their extra info.
        on(liveApi, "fetchUserState") { call ->
            val room = liveRoomOf(call.query["userId"])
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
        // Local payment: the channels on offer, and an order's status (2 paid, 1 waiting for the pay page).
        on(apis, "getChannelInfo") { ok(channelInfo()) }
        on(liveApi, "fetchchanelId") { ok(channelInfo()) }
        on(apis, "placeOrder") { call -> orderStatus(call) }
        // The live service's status query of diamond orders is on its createOrder path.
        on(liveApi, "createOrder") { call -> orderStatus(call) }
        // Special offers still running, with the user's paid orders of each counted against its limit.
        on(apis, "getSpecialOffers") { call ->
            val user = store.userOf(call.token)!!
            val now = System.currentTimeMillis()
            ok(store.offers.filter { it.endsAt > now }.map { offer ->
                mapOf("code" to offer.code, "goodsId" to offer.code, "activityName" to offer.name, "price" to offer.price,
                    "originalPrice" to offer.originalPrice, "exchangeCoin" to offer.coins, "capableRechargeNum" to offer.capable,
                    "rechargeNum" to store.orders.values.count { it.userId == user.userId && it.paid && it.goodsCode == offer.code },
                    "remainMilliseconds" to offer.endsAt - now)
            })
        }
        // Recharge links: an agent's invitation is valid while the store holds it; the coin goods it sells.
        on(apis, "checkInvitation") { call -> ok(store.invitations.containsKey(call.query["invitationId"])) }
        on(apis, "getStoreGoods") { call ->
            val invitation = call.json()?.asJsonObject?.get("invitationId")?.takeIf { !it.isJsonNull }?.asString
            if (invitation != null && !store.invitations.containsKey(invitation)) return@on fail(1, "invalid invitation")
            ok(store.goods.values.sortedBy { it.price }.map {
                mapOf("goodsId" to it.code, "code" to it.code, "price" to it.price, "originalPrice" to it.price, "exchangeCoin" to it.diamonds,
                    "invitationId" to invitation.orEmpty())
            })
        }
        // Aristocrat ranks: the ranks on sale, the user's own, and a purchase that costs the rank's diamonds and extends it.
        on(liveApi, "fetchAristocratList") { call ->
            val held = store.userAristocrats[store.userOf(call.token)!!.userId].orEmpty().filterValues { it > System.currentTimeMillis() }
            ok(mapOf("currentAristocratId" to (store.aristocrats.filter { it.id in held }.maxByOrNull { it.level }?.id ?: 0L), "totalEquityCount" to 0,
                "list" to store.aristocrats.map { mapOf("id" to it.id, "name" to it.name, "level" to it.level, "diamondPrice" to it.diamondPrice,
                    "validHours" to it.validHours, "equityCount" to 0, "equityList" to emptyList<Any>()) }))
        }
        on(liveApi, "fetchUserAristocrats") { call ->
            val ids = call.json()?.asJsonObject?.getAsJsonArray("aristocratIds")?.map { it.asLong }.orEmpty()
            ok(store.userAristocrats[store.userOf(call.token)!!.userId].orEmpty().filterKeys { ids.isEmpty() || it in ids }
                .map { (id, expiry) -> mapOf("aristocratId" to id, "expireTime" to expiry) })
        }
        on(liveApi, "submitRegistration") { call ->
            val user = store.userOf(call.token)!!
            val rank = store.aristocrats.firstOrNull { it.id == call.json()?.asJsonObject?.get("aristocratId")?.asLong } ?: return@on fail(1, "no such aristocrat")
            if ((store.balances[user.userId] ?: 0L) < rank.diamondPrice) return@on fail(1300002, "not enough diamonds")
            store.balances.merge(user.userId, -rank.diamondPrice, Long::plus)
            val held = store.userAristocrats.getOrPut(user.userId) { ConcurrentHashMap() }
            held[rank.id] = maxOf(held[rank.id] ?: 0L, System.currentTimeMillis()) + rank.validHours * 3_600_000L
            ok(true)
        }
        // A returning user's reward is handed out once: its diamonds are credited as it is claimed.
        on(liveApi, "claimExistingUserReward") { call ->
            val user = store.userOf(call.token)!!
            val reward = store.returnRewards.remove(user.userId) ?: return@on fail(1, "no reward")
            store.balances.merge(user.userId, reward.diamonds, Long::plus)
            ok(mapOf("rewardDiamonds" to reward.diamonds, "decorator" to reward.decorators.mapIndexed { i, d ->
                mapOf("id" to i + 1, "code" to "reward_${d.type}", "decoratorType" to d.type, "diamond" to 0, "name" to mapOf("en" to d.name),
                    "sourceUrl" to "", "thumbnailUrl" to "", "shelfLife" to d.days * 24)
            }))
        }
        // The first-recharge popup: offered while the user has no paid order; its button buys the offer's goods.
        on(liveApi, "fetchCommonPopup") { call ->
            val user = store.userOf(call.token)!!
            val offer = store.firstRecharge
            val goods = offer?.let { store.goods[it.goodsCode] }
            if (call.query["type"] != "first_recharge_task") return@on ok(store.replies[Routes.path(liveApi, "fetchCommonPopup")])
            if (goods == null || store.orders.values.any { it.userId == user.userId && it.paid }) return@on ok(null)
            ok(mapOf("id" to "first_recharge_${user.userId}", "businessCode" to goods.code, "type" to "first_recharge_task",
                "title" to goods.name, "buttonText" to "Recharge now",
                "jumpInfo" to mapOf("type" to "app", "address" to "buy_recharge_goods",
                    "extraData" to mapOf("goodsId" to goods.code, "code" to goods.code, "name" to goods.name, "price" to goods.price, "exchangeDiamond" to goods.diamonds)),
                "extraData" to mapOf("totalDiamondValue" to goods.diamonds, "remainingSeconds" to offer.seconds,
                    "rewardList" to offer.rewards.map { mapOf("name" to it, "icon" to "", "countText" to "x1", "description" to "", "descriptionIconType" to "") })))
        }
        // The diamond seller's home: level, balance and what the seller sold to how many buyers.
        on(liveApi, "getHomeInfo") { call ->
            val user = store.userOf(call.token)!!
            val reseller = store.resellers[user.userId] ?: return@on fail(1, "not a reseller")
            val sales = store.sales.filter { it.sellerId == user.userId }
            val level = mapOf("code" to reseller.levelCode, "name" to reseller.levelName, "icon" to "", "gteSellingDiamond" to 0L, "firstUpgradeDiamondBonus" to 0L)
            ok(mapOf("userId" to user.userId, "currentLevel" to level, "sellingDiamond" to sales.sumOf { it.diamonds }, "cycle" to "",
                "priceText" to "", "balance" to (store.balances[user.userId] ?: 0L), "diamondSold" to sales.sumOf { it.diamonds },
                "buyerCount" to sales.map { it.buyerId }.distinct().size.toString(), "transfers" to sales.size.toString(),
                "rules" to listOf(level), "tabList" to emptyList<String>()))
        }
        on(liveApi, "fetchPromotionExtras") { ok(store.promotions.map { mapOf("goodsId" to it.goodsCode, "giftValue" to it.giftValue) }) }
        // Unlocking a broadcaster's paid media costs its coins once.
        on(apis, "deleteAccount") { call ->
            val user = store.userOf(call.token)!!
            val body = call.json()?.asJsonObject
            val media = store.media[body?.get("mediaId")?.asString]?.takeIf { it.ownerId == body?.get("broadcasterId")?.asString }
                ?: return@on fail(1, "no such media")
            val key = "${user.userId}>${media.mediaId}"
            if (key !in store.unlocks) {
                if ((store.balances[user.userId] ?: 0L) < media.coins) return@on mapOf("code" to 2, "data" to false, "key" to null, "msg" to "not enough coins")
                store.balances.merge(user.userId, -media.coins, Long::plus)
                store.unlocks.add(key)
            }
            ok(true)
        }
        // A broadcaster's fee media (those that cost coins), which the profile editor adds to the free ones of the account.
        on(apis, "getChargeMedia") { call ->
            ok(store.media.values.filter { it.ownerId == call.query["broadcasterId"] && it.coins > 0 }.map(::mediaItem))
        }
        // Goods: diamond goods by price, the VIP plans of the asked pay channel, the banners the user's level shows.
        on(liveApi, "fetchDiamondsGoodsList") {
            ok(store.goods.values.sortedBy { it.price }.map {
                mapOf("goodsId" to it.code, "code" to it.code, "name" to it.name, "price" to it.price, "displayPrice" to "$%.2f".format(it.price),
                    "exchangeDiamond" to it.diamonds, "isPromotion" to store.promotions.any { p -> p.goodsCode == it.code })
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
        // The activity banners of the asked display position.
        on(liveApi, "fetchBannerConfig") { call ->
            ok(mapOf("configList" to store.activityBanners.filter { it.position == call.query["position"] }.map {
                mapOf("id" to it.id, "displayPosition" to it.position, "skipType" to it.skipType, "skipInfo" to it.skipInfo, "displayMode" to it.displayMode)
            }))
        }
        // Gifts: the app's gift list, the activity gift lists and the live room's gift panel.
        on(giftApi, "getGiftList") { ok(store.gifts.values.sortedBy { it.price }.map(::giftSend)) }
        on(giftApi, "getShowList") { ok(store.gifts.values.filter { it.activity }.sortedBy { it.price }.map(::giftSend)) }
        on(giftApi, "getAskList") { ok(store.gifts.values.filter { it.activity }.sortedBy { it.price }.map(::giftSend)) }
        on(liveApi, "fetchGiftTabs") {
            ok(mapOf("tags" to store.gifts.values.map { it.tag }.distinct().sorted().map { mapOf("name" to it, "value" to it) }, "batchAmount" to listOf(1)))
        }
        on(liveApi, "fetchGiftItems") { call ->
            ok(store.gifts.values.filter { gift -> call.query["tag"].let { it == null || it == gift.tag } }.sortedBy { it.price }.map(::giftItem))
        }
        on(liveApi, "getLiveMessages") { call ->
            val now = System.currentTimeMillis()
            ok(mapOf("floatingMessage" to mapOf("messageList" to store.barrages
                .filter { now - it.time < 60_000 && (it.type != 143 || it.channelId == call.query["channelId"]) }
                .map { mapOf("messageType" to it.type, "channelId" to it.channelId, "clientIdentifier" to it.clientIdentifier,
                    "timestamp" to it.time, "content" to it.content, "fromUserId" to it.fromUserId,
                    "linkUserData" to listOfNotNull(store.users[it.fromUserId]?.let(::listUser))) })))
        }
        on(liveApi, "getGiftList") { ok(store.gifts.values.sortedBy { it.price }.map(::giftItem)) }
        // Barrages: the types on offer with their prices; a send costs its type's price (1300002 when short) and is kept
        // with the floating messages above, which the rooms' polls (getLiveMessages) serve.
        on(liveApi, "fetchBarrageInfo") {
            ok(mapOf("packageInfo" to mapOf("itemInfos" to store.barragePrices.entries.sortedBy { it.key }.map { (type, price) ->
                mapOf("itemId" to "barrage_$type", "messageType" to type, "price" to price.toString(), "quantity" to 0L) })))
        }
        on(liveApi, "sendBarrage") { call ->
            val sender = store.userOf(call.token)!!
            val body = call.json()?.asJsonObject ?: return@on fail(1, "bad body")
            val type = body.get("type")?.asInt ?: return@on fail(1, "no type")
            val price = store.barragePrices[type] ?: return@on fail(1, "no such barrage")
            val channelId = body.get("channelId")?.asString?.takeIf { store.rooms.containsKey(it) } ?: return@on fail(1, "no such room")
            if ((store.balances[sender.userId] ?: 0L) < price) return@on fail(1300002, "not enough diamonds")
            store.balances.merge(sender.userId, -price, Long::plus)
            val barrage = Store.Barrage(channelId, type, body.get("content")?.asString.orEmpty(), sender.userId)
            store.barrages.add(barrage)
            ok(mapOf("channelId" to channelId, "clientIdentifier" to barrage.clientIdentifier, "status" to 0))
        }
        // Wallet: the balance, the months the user's records fall in, and a page of one type's records in a window.
        on(liveApi, "fetchDiamondAccount") { call ->
            val user = store.userOf(call.token) ?: return@on fail(401, "not signed in")
            ok(mapOf("userId" to user.userId.toLong(), "availableDiamond" to (store.balances[user.userId] ?: 0L), "purchaseDiamond" to (store.balances[user.userId] ?: 0L), "giftDiamond" to 0L,
                "gameDiamondBalance" to (store.gameDiamonds[user.userId] ?: 0L), "normalDiamondBalance" to (store.balances[user.userId] ?: 0L)))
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
        // Gift packs in IM: the user's packs; sending one to a user spends one of it.
        on(liveApi, "fetchGiftPackages") { call ->
            ok(mapOf("packageList" to store.giftPacks[call.query["userId"]].orEmpty().map { mapOf("code" to it.code, "name" to it.name, "amount" to it.amount) }))
        }
        on(liveApi, "sendGiftPack") { call ->
            val user = store.userOf(call.token)!!
            val body = call.json()?.asJsonObject
            val target = body?.get("targetUserId")?.asString?.takeIf { store.users.containsKey(it) } ?: return@on fail(1, "no such user")
            val pack = store.giftPacks[user.userId]?.firstOrNull { it.code == body.get("code")?.asString } ?: return@on fail(1, "no such gift pack")
            if (pack.amount == 0L) return@on fail(1, "no gift pack left")
            if (pack.amount > 0) pack.amount--
            store.giftPacksSent.add(Triple(user.userId, target, pack.code))
            ok(true)
        }
        // Patrol: a room's host as the moderator sees them; a reported live violation closes the room.
        on(liveApi, "fetchPatrolConfig") { call ->
            val room = store.rooms[call.query["channelId"]] ?: return@on fail(1, "no such room")
            val host = store.users[room.ownerId]!!
            ok(mapOf("userId" to host.userId.toLongOrNull(), "gender" to host.gender, "cover" to room.cover,
                "coverHandled" to ((room.channelId to "photo") in store.violations)))
        }
        on(liveApi, "submitViolation") { call ->
            val body = call.json()?.asJsonObject
            val room = store.rooms[body?.get("channelID")?.asString] ?: return@on fail(1, "no such room")
            val type = body!!.get("contentType")?.asString ?: return@on fail(1, "no content type")
            store.violations.add(room.channelId to type)
            if (type == "live") room.live = false
            ok(true)
        }
        on(liveApi, "fetchReasonList") { call -> ok(store.relationReasons[call.query["type"]].orEmpty()) }
        // Charm wallet: the exchanges on offer and today's use of the daily caps (count, charm); an exchange turns charm into diamonds.
        on(liveApi, "getCharmExchangeItem") { call ->
            val cap = store.charmDayExchangeCap
            ok(mapOf("display" to store.charmRates.isNotEmpty(),
                "rateList" to store.charmRates.map { mapOf("credit" to it.credit.toString(), "diamond" to it.diamond.toString()) },
                "showDayOptCount" to (cap != null), "dayOptCount" to cap, "todayOptCount" to (store.charmExchangesToday[call.query["userId"]] ?: 0),
                "showDayTransformCreditCount" to (store.charmDayAmountCap != null), "dayTransformCreditCount" to store.charmDayAmountCap,
                "todayTransformCreditCount" to (store.charmExchangedToday[call.query["userId"]] ?: 0L)))
        }
        on(liveApi, "submitCharmExchange") { call ->
            val user = store.userOf(call.token)!!
            val body = call.json()?.asJsonObject
            val rate = store.charmRates.firstOrNull { it.credit.toString() == body?.get("credit")?.asString && it.diamond.toString() == body.get("diamond")?.asString }
                ?: return@on fail(1, "no such exchange")
            val today = store.charmExchangesToday[user.userId] ?: 0
            if (store.charmDayExchangeCap?.let { today >= it } == true) return@on fail(1, "daily exchange limit reached")
            if (store.charmDayAmountCap?.let { (store.charmExchangedToday[user.userId] ?: 0L) + rate.credit > it } == true) return@on fail(1, "daily exchange amount reached")
            if ((store.charm[user.userId] ?: 0L) < rate.credit) return@on fail(1, "not enough charm")
            store.charm.merge(user.userId, -rate.credit, Long::plus)
            store.balances.merge(user.userId, rate.diamond, Long::plus)
            store.charmExchangesToday[user.userId] = today + 1
            store.charmExchangedToday.merge(user.userId, rate.credit, Long::plus)
            ok(true)
        }
        // Charm transfers: the wallet offers them to charmTransferers; the check names the receiver and what they get net
        // of the fee, the transfer moves the charm.
        on(liveApi, "getTransformBaseInfo") { call ->
            ok(mapOf("show" to (call.query["uid"] in store.charmTransferers), "serviceCharge" to store.charmTransferFee, "baseCount" to 1))
        }
        on(liveApi, "transformPreCheck") { call -> ok(charmTransfer(call, move = false)) }
        on(liveApi, "transfer") { call -> ok(synchronized(store.charm) { charmTransfer(call, move = true) }) }
        // User tasks: the user's tasks grouped by tab; a finished task's reward is credited once.
        on(liveApi, "fetchUserTaskInfo") { call ->
            val user = store.userOf(call.token)!!
            ok(mapOf("userId" to user.userId.toLong(), "tabList" to store.tasks[user.userId].orEmpty().groupBy { it.tab }.map { (tab, tasks) ->
                mapOf("title" to tab, "code" to tab, "icon" to "", "subTabList" to listOf(mapOf("icon" to "", "title" to tab, "taskList" to tasks.map {
                    mapOf("code" to it.code, "title" to it.title, "rewarded" to it.rewarded,
                        "action" to it.action.ifEmpty { null }, "description" to it.description.ifEmpty { null },
                        "actionData" to mapOf("gameId" to it.gameId.ifEmpty { null }, "gameName" to it.gameName.ifEmpty { null }, "link" to it.link.ifEmpty { null }),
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
        // The country picker's list: every country, and the hot ones again on their own.
        on(liveApi, "findAllCountrys") {
            fun item(c: Store.Country) = mapOf("id" to c.code, "code" to c.code, "en" to c.en, "locale" to c.en)
            ok(mapOf("userCountryList" to store.countries.map(::item), "hotUserCountryList" to store.countries.filter { it.hot }.map(::item)))
        }
        // The call a viewer comes back from, for its rating: the host and how long it has lasted.
        on(liveApi, "fetchGiftCallRoom") { call ->
            val giftCall = store.giftCalls[call.query["channelName"]] ?: return@on fail(1, "no such call")
            val host = store.users[giftCall.hostId]
            ok(mapOf("channelName" to giftCall.channelName, "broadcasterId" to giftCall.hostId, "broadcasterName" to host?.nickname,
                "broadcasterAvatar" to host?.avatar?.ifEmpty { null }, "userId" to giftCall.callerId,
                "duration" to (System.currentTimeMillis() - giftCall.startedAt) / 1000))
        }
        // The viewer's rating of a call (GiftCallEvaluateCallback): kept on the call.
        on(liveApi, "submitFollowAction") { call ->
            val req = call.json()!!.asJsonObject
            val giftCall = store.giftCalls[req.get("channelName")?.asString] ?: return@on fail(1, "no such call")
            giftCall.evaluation = req.get("evaluateScore").asString.toInt()
            ok(true)
        }
        // Entering a room: its details (fetchLiveRoom shares its path with the anchor API's getRoomInfo, answered below) and an RTC token for its channel.
        // A locked party room gives its token only with its password (11000037 asks for it); its owner needs none.
        on(liveApi, "fetchRtcToken") { call ->
            val body = call.json()?.asJsonObject
            val channelId = body?.get("channelId")?.asString
            // A gift call's channel: a token for its caller or host while the call is answered.
            store.giftCalls[channelId]?.let { giftCall ->
                if (store.userOf(call.token)?.userId !in setOf(giftCall.callerId, giftCall.hostId) || giftCall.status !in setOf("Init", "Chatting")) return@on fail(1, "not in this call")
                return@on ok(mapOf("token" to UUID.randomUUID().toString().also { store.rtcTokens[it] = giftCall.channelName }))
            }
            val room = store.rooms[channelId] ?: return@on fail(1, "no such room")
            val password = body?.get("password")?.takeIf { !it.isJsonNull }?.asString
            if (room.password != null && room.ownerId != store.userOf(call.token)?.userId && password != room.password) return@on fail(11000037, "password required")
            val token = UUID.randomUUID().toString()
            store.rtcTokens[token] = room.channelId
            ok(mapOf("token" to token))
        }
        // Party rooms: the seat list (also pushed to the room as onPartyRoom 132 when it changes), the heartbeat,
        // taking a seat (the asked one, or the first free one), leaving it, the managers' seat actions and the password.
        on(liveApi, "fetchSeatList") { call -> store.rooms[call.query["channelId"]]?.let { ok(seatList(it)) } ?: fail(1, "no such room") }
        on(liveApi, "submitPartyHeartbeat") { call -> ok(store.rooms[call.json()?.asJsonObject?.get("channelId")?.asString]?.live == true) }
        on(liveApi, "joinPartySeat") { call ->
            val user = store.userOf(call.token)!!
            val body = call.json()?.asJsonObject
            val room = store.rooms[body?.get("channelId")?.asString] ?: return@on fail(1, "no such room")
            val index = body?.get("seatIndex")?.takeIf { !it.isJsonNull }?.asInt
            val seat = (if (index != null) room.seats.getOrNull(index) else room.seats.firstOrNull { it.userId == null && !it.locked })
                ?: return@on fail(1, "no free seat")
            if (seat.locked || (seat.userId ?: user.userId) != user.userId) return@on fail(1, "seat not free")
            room.seats.filter { it.userId == user.userId }.forEach { it.userId = null }
            seat.userId = user.userId
            body?.get("chatId")?.takeIf { !it.isJsonNull }?.let { store.partyInvites.remove(it.asString) }
            pushSeats(room)
            ok(seatItem(room, seat))
        }
        on(liveApi, "leavePartySeat") { call ->
            val user = store.userOf(call.token)!!
            val room = store.rooms[call.json()?.asJsonObject?.get("channelId")?.asString] ?: return@on fail(1, "no such room")
            val left = room.seats.filter { it.userId == user.userId }.onEach { it.userId = null }.isNotEmpty()
            pushSeats(room)
            ok(left)
        }
        // A seat invitation the viewer turns down: it ends, and the inviter hears of it as onPartyRoom 138.
        on(liveApi, "refuseInvite") { call ->
            val user = store.userOf(call.token)!!
            val invite = store.partyInvites[call.json()?.asJsonObject?.get("chatId")?.asString]?.takeIf { it.inviteeId == user.userId }
                ?: return@on fail(1, "the invitation is no longer valid")
            store.partyInvites.remove(invite.chatId)
            pushes.toUser(invite.inviterId, "onPartyRoom", JSONObject(gson.toJson(mapOf("channelId" to invite.channelId, "messageType" to 138,
                "result" to "refuse", "msg" to "${user.nickname} refused your invitation", "timestamp" to System.currentTimeMillis()))))
            ok(null)
        }
        on(liveApi, "operatePartySeat") { call ->
            val body = call.json()?.asJsonObject ?: return@on fail(1, "bad body")
            val room = store.rooms[body.get("channelId")?.asString] ?: return@on fail(1, "no such room")
            val userId = store.userOf(call.token)?.userId
            if (userId != room.ownerId && (userId == null || userId !in room.admins)) return@on fail(1, "not a manager of the room")
            val seat = room.seats.getOrNull(body.get("sequence")?.asInt ?: -1) ?: return@on fail(1, "no such seat")
            body.get("locked")?.takeIf { !it.isJsonNull }?.let { seat.locked = it.asBoolean }
            body.get("mute")?.takeIf { !it.isJsonNull }?.let { seat.mute = it.asBoolean }
            if (body.get("kick")?.takeIf { !it.isJsonNull }?.asBoolean == true) seat.userId = null
            pushSeats(room)
            ok(true)
        }
        on(liveApi, "verifyRoomPassword") { call ->
            val body = call.json()?.asJsonObject
            val room = store.rooms[body?.get("channelId")?.asString] ?: return@on fail(1, "no such room")
            ok(room.password == null || room.password == body?.get("password")?.asString)
        }
        on(liveApi, "updateRoomPassword") { call ->
            val body = call.json()?.asJsonObject
            val room = store.rooms[body?.get("channelId")?.asString] ?: return@on fail(1, "no such room")
            if (room.ownerId != store.userOf(call.token)?.userId) return@on fail(1, "not the room's owner")
            room.password = body?.get("password")?.takeIf { !it.isJsonNull }?.asString?.ifEmpty { null }
            ok(true)
        }
        // Creating a room: a titled room of the asked mode owned by the user; a party room's owner takes its first seat.
        // The party screen's and the host's LiveApi post to the same path.
        on(liveApi, "createLiveRoom") { call ->
            val user = store.userOf(call.token)!!
            val body = call.json()?.asJsonObject ?: return@on fail(1, "bad body")
            if (liveRoomOf(user.userId) != null) return@on fail(1, "you are already live")
            val title = body.get("title")?.asString.orEmpty()
            if (title.isBlank()) return@on fail(1, "no title")
            val room = store.addRoom(user, title, mode = body.get("mode")?.asString ?: "live")
            room.cover = body.get("cover")?.asString.orEmpty()
            if (room.mode == "party") room.seats[0].userId = user.userId
            val token = UUID.randomUUID().toString()
            store.rtcTokens[token] = room.channelId
            ok(mapOf("channelId" to room.channelId, "streamChannelId" to room.channelId, "rtcToken" to token))
        }
        // User centre: counts, follow lists, follow and unfollow, profile edits, feedback, account deletion.
        on(liveApi, "fetchUserInfoExtra") { call ->
            val user = call.query["userId"]?.let { store.users[it] } ?: return@on fail(1, "no such user")
            ok(mapOf("userId" to user.userId, "uid" to user.userId, "userType" to user.userType,
                "fansNum" to store.fansOf(user.userId).size, "followNum" to store.follows[user.userId].orEmpty().size,
                "availableCredit" to (store.charm[user.userId] ?: 0L), "diamondReseller" to store.resellers.containsKey(user.userId),
                "bindGuild" to store.agencies.containsKey(user.userId), "businessDevelopment" to store.commissions.containsKey(user.userId),
                "broadcasterGuildInfoResp" to store.agencies[user.userId]?.let { mapOf("guildUserId" to it.agent.userId, "guildUid" to it.guildUid) },
                "activityLabels" to store.activityRankings.filter { it.userId == user.userId }.map { mapOf("userId" to it.userId, "ranking" to it.ranking, "iconUrl" to it.iconUrl) }))
        }
        // A user's activity rank history, as the activity labels lead to it, with the best place they reached.
        on(liveApi, "fetchActivityRankHistory") { call ->
            val history = store.activityRankings.filter { it.userId == call.query["userId"] }
            ok(mapOf("myTopRanking" to history.minOfOrNull { it.ranking },
                "history" to history.map { mapOf("activityCyclesText" to it.cycle, "credit" to it.credit, "iconUrl" to it.iconUrl, "ranking" to it.ranking, "type" to it.type) }))
        }
        on(liveApi, "fetchGiftProportion") { call ->
            ok(store.commissions[store.userOf(call.token)!!.userId]?.let {
                mapOf("todayDayRebateInfo" to mapOf("rewardCount" to it.today),
                    "yesterdayRebateInfo" to mapOf("rewardCount" to it.yesterday, "rewarded" to it.collected, "canGetReward" to (!it.collected && it.yesterday > 0)))
            })
        }
        // The caller's groups, as the conversation list pins them.
        on(liveApi, "fetchGroupList") { call ->
            val me = store.userOf(call.token)!!.userId
            ok(store.groups.values.filter { me in it.members }.map { mapOf("groupId" to it.groupId, "groupName" to it.name, "groupOwnerId" to it.ownerId, "closeTime" to it.closeTime.takeIf { t -> t > 0 }) })
        }
        on(liveApi, "fetchGroupDetail") { call ->
            val group = store.groups[call.query["groupId"]] ?: return@on fail(1, "no such group")
            ok(mapOf(
                "groupBaseInfo" to mapOf("groupId" to group.groupId, "groupName" to group.name, "groupOwnerId" to group.ownerId, "closeTime" to group.closeTime.takeIf { it > 0 }),
                "groupUserInfoList" to group.members.mapNotNull { store.users[it] }.map { mapOf("userId" to it.userId, "userName" to it.nickname, "officialAdmin" to false) },
                "questionList" to group.questions.mapIndexed { i, q -> mapOf("questionId" to "$i", "question" to q) },
            ))
        }
        on(liveApi, "getAgencyInfo") { call ->
            ok(store.agencies[store.userOf(call.token)!!.userId]?.let {
                mapOf("guildId" to it.guildId, "guildUid" to it.guildUid, "guildUserId" to it.agent.userId, "name" to it.agent.nickname,
                    "nickname" to it.agent.nickname, "avatar" to it.agent.avatar.ifEmpty { null }, "whatApp" to it.whatsApp.ifEmpty { null })
            })
        }
        on(apis, "getFriendListSuspend") { call ->
            ok(store.follows[store.userOf(call.token)!!.userId].orEmpty().mapNotNull { store.users[it] }.map(::listUser))
        }
        on(liveApi, "fetchBroadcastStatusListSuspend") { call ->
            val ids = call.json()?.asJsonObject?.getAsJsonArray("userIds")?.map { it.asString }.orEmpty()
            ok(ids.map { id ->
                val room = liveRoomOf(id)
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
        // A room's details with the asker's role in it (owner or admin), and the kick notice for a viewer the room put out.
        on(anchorApi, "getRoomInfo") { call ->
            val userId = store.userOf(call.token)?.userId
            store.rooms[call.query["channelId"]]?.let { room ->
                ok(roomItem(room, store.userOf(call.token)) + ("roomUserRole" to when { userId == room.ownerId -> "owner"; userId != null && userId in room.admins -> "admin"; else -> null }) +
                    ("hasPay" to (userId in room.ticketPayers)) +
                    ("appUpdate" to userId?.let { room.kickedOut[it] }?.let { reason -> mapOf("update" to true, "type" to "kick_out", "extraData" to mapOf("operationReason" to reason,
                        "operator" to store.users[room.ownerId]?.let { mapOf("userId" to it.userId, "uid" to it.userId, "nickname" to it.nickname) })) }))
            } ?: fail(1, "no such room")
        }
        // A room's share link: its page on the server.
        on(liveApi, "fetchShareLink") { call ->
            val room = store.rooms[call.json()?.asJsonObject?.get("channelId")?.asString] ?: return@on fail(1, "no such room")
            ok(mapOf("url" to "${baseUrl()}/share/${room.channelId}"))
        }
        // A party room's rank dialog: its top gifters over the period (day, week, month) by the diamonds of the gifts they sent
        // in the room, a page at a time; the other tabs (game kings, gamers) have no records here.
        on(liveApi, "getRoomRank") { call ->
            val days = when (call.query["period"]) { "day" -> 1L; "week" -> 7L; else -> 30L }
            val since = System.currentTimeMillis() - days * 86_400_000L
            val totals = if (call.query["tab"] != "TopGifter") emptyList() else store.giftsGiven.filter { it.channelId == call.query["channelId"] && it.time >= since }
                .groupBy { it.from }.mapValues { (_, g) -> g.sumOf { it.diamonds } }.entries.sortedByDescending { it.value }
            val (page, size) = (call.query["page"]?.toIntOrNull() ?: 1) to (call.query["size"]?.toIntOrNull() ?: 20)
            ok(mapOf("currentPage" to page, "hasNext" to (page * size < totals.size), "totalCount" to totals.size,
                "records" to totals.withIndex().drop((page - 1) * size).take(size).mapNotNull { (i, e) -> store.users[e.key]?.let {
                    mapOf("userId" to it.userId, "nickname" to it.nickname, "avatar" to it.avatar, "level" to it.level, "userType" to it.userType,
                        "country" to it.country, "credit" to e.value, "rank" to i + 1)
                } }))
        }
        on(anchorApi, "closeLiveRoom") { call ->
            val user = store.userOf(call.token)!!
            val room = liveRoomOf(user.userId) ?: return@on fail(1, "no live room")
            room.live = false
            ok(bill(room))
        }
        // A party room's owner closes it by channel: the room ends, its audience is told (onLiveDestroy) and the owner gets its bill.
        on(liveApi, "closeLiveRoom") { call ->
            val room = store.rooms[call.json()?.asJsonObject?.get("channelId")?.asString] ?: return@on fail(1, "no such room")
            if (store.userOf(call.token)?.userId != room.ownerId || !room.live) return@on fail(1, "not your live room")
            room.live = false
            pushes.toRoom(room.channelId, "onLiveDestroy", JSONObject().put("channelId", room.channelId).put("reason", "broadcaster-close"))
            ok(bill(room))
        }
        // The host steps away from its room (isLeave) or comes back: the room is told (onBroadcasterLeave, onBroadcasterJoin).
        on(liveApi, "updateLeave") { call ->
            val body = call.json()?.asJsonObject
            val room = store.rooms[body?.get("channelId")?.asString] ?: return@on fail(1, "no such room")
            if (store.userOf(call.token)?.userId != room.ownerId) return@on fail(1, "not your room")
            val leave = body?.get("isLeave")?.asBoolean == true
            pushes.toRoom(room.channelId, if (leave) "onBroadcasterLeave" else "onBroadcasterJoin", JSONObject().put("channelId", room.channelId))
            ok(mapOf("leaveTime" to if (leave) System.currentTimeMillis() else null))
        }
        // A chat line a viewer sent in a room is kept with the room's lines; a room's latest lines are its last 50, oldest first.
        on(liveApi, "saveChatMessage") { call ->
            val message = call.json()?.asJsonObject ?: return@on fail(1, "bad body")
            val room = store.rooms[message.get("channelId")?.asString] ?: return@on fail(1, "no such room")
            message.addProperty("timestamp", System.currentTimeMillis())
            store.roomChats.getOrPut(room.channelId) { CopyOnWriteArrayList() }.add(message)
            ok(null)
        }
        on(liveApi, "fetchChatMessageLatest") { call -> ok(store.roomChats[call.query["channelId"]].orEmpty().takeLast(50)) }
        // The host clears its room's chat (liveCleanUp): the lines kept for the room go.
        on(anchorApi, "submitAction") { call ->
            val room = store.rooms[call.json()?.asJsonObject?.get("channelId")?.asString] ?: return@on fail(1, "no such room")
            if (store.userOf(call.token)?.userId != room.ownerId) return@on fail(1, "not the host")
            store.roomChats.remove(room.channelId)
            ok(true)
        }
        // The host reports the RTC uid it joined its room's channel with.
        on(anchorApi, "submitOption") { call ->
            val body = call.json()?.asJsonObject
            val room = store.rooms[body?.get("channelId")?.asString] ?: return@on fail(1, "no such room")
            if (store.userOf(call.token)?.userId != room.ownerId) return@on fail(1, "not the host")
            room.hostAgoraUid = body!!.get("agoraUid")?.asString ?: return@on fail(1, "no agoraUid")
            ok(true)
        }
        on(anchorApi, "getRoomBill") { call -> store.rooms[call.query["channelId"]]?.let { ok(bill(it)) } ?: fail(1, "no such room") }
        // A room's income, newest first, a page at a time (pageId: the offset of the next page), with its total.
        on(anchorApi, "fetchLiveRoomIncomeFlow") { call ->
            val all = store.giftsGiven.filter { it.channelId == call.query["channelId"] }.sortedByDescending { it.time }
            val size = call.query["pageSize"]?.toIntOrNull() ?: 20
            val from = call.query["pageId"]?.toIntOrNull() ?: 0
            val next = (from + size).takeIf { it < all.size }
            ok(mapOf("hasNext" to (next != null), "nextPageId" to next?.toString(), "totalCount" to all.size, "extra" to mapOf("totalCredit" to all.sumOf { it.diamonds }),
                "records" to all.drop(from).take(size).map { mapOf("channelId" to it.channelId, "createTime" to it.time, "credit" to it.diamonds, "giftCode" to it.giftCode,
                    "giftName" to store.gifts[it.giftCode]?.name, "userId" to it.from, "nickname" to store.users[it.from]?.nickname) }))
        }
        // The host opens or closes the mic of its room; each live allows a few closes.
        on(anchorApi, "setMicStatus") { call ->
            val body = call.json()?.asJsonObject
            val room = store.rooms[body?.get("channelId")?.asString] ?: return@on fail(1, "no such room")
            if (store.userOf(call.token)?.userId != room.ownerId) return@on fail(1, "not the host")
            val status = body!!.get("micStatus").asInt
            if (status == 0 && room.micStatus != 0) {
                if (room.micCloses >= room.maxMicCloses) return@on fail(1, "no mic closes left")
                room.micCloses++
                room.micClosedAt = System.currentTimeMillis()
            }
            room.micStatus = status
            ok(true)
        }
        // A broadcaster saves the profile its viewers see.
        on(anchorApi, "submitToggle") { call ->
            val user = store.userOf(call.token)!!
            val body = call.json()?.asJsonObject ?: return@on fail(1, "bad body")
            fun field(name: String) = body.get(name)?.takeIf { it.isJsonPrimitive }?.asString
            field("nickname")?.let { user.nickname = it }
            field("about")?.let { user.about = it }
            field("birthday")?.let { user.birthday = it }
            field("firstLanguage")?.let { user.language = it }
            field("whatsApp")?.let { user.whatsApp = it }
            field("email")?.let { user.email = it }
            field("country")?.let { user.country = it }
            ok(true)
        }
        // The host's charm wallet: the charm the gifts received brought, today (UTC) and in all, and the charm left to use.
        on(anchorApi, "fetchCharmFlowTotal") { call ->
            val user = store.userOf(call.token)!!
            val received = store.giftsGiven.filter { it.to == user.userId }
            val dayStart = java.time.LocalDate.now(java.time.ZoneOffset.UTC).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()
            ok(mapOf("summary" to mapOf("availableCredit" to (store.charm[user.userId] ?: 0L), "totalCredit" to received.sumOf { it.diamonds },
                "todayCredit" to received.filter { it.time >= dayStart }.sumOf { it.diamonds })))
        }
        // The host's charm flow by live session: the rooms they opened from startTime to the end of endTime's day,
        // each with its start and the gifts it received.
        on(anchorApi, "fetchCharmFlowCategory") { call ->
            val user = store.userOf(call.token) ?: return@on fail(401, "not signed in")
            val req = call.json()!!.asJsonObject
            val from = req.get("startTime").asLong
            val to = req.get("endTime").asLong + 86_400_000L
            val lives = store.rooms.values.filter { it.ownerId == user.userId && it.startedAt in from until to }
                .map { mapOf("channelId" to it.channelId, "createTime" to it.startedAt, "income" to it.giftIncome, "mode" to it.mode) }
            ok(mapOf("liveData" to lives, "totalCredit" to lives.sumOf { it["income"] as Long }))
        }
        // ApiService.deleteAccount posts to Apis.heartbeat's path: the user and their sessions go.
        // A room's audience, a page at a time (pageId: the offset of the next page); the rank sheet's form asks by size.
        val audiences = { call: Call ->
            val room = store.rooms[call.query["channelId"]]
            if (room == null) fail(1, "no such room") else audiencePage(room, call)
        }
        on(liveApi, "fetchRoomAudiences", audiences)
        on(liveApi, "getRoomAudiences", audiences)
        // A party room's relations, a page at a time: its owner's admins (the room keeps no mute or blacklist here).
        on(liveApi, "fetchPartyRoomRelations") { call ->
            val body = call.json()?.asJsonObject ?: return@on fail(1, "no body")
            val room = store.rooms.values.firstOrNull { it.ownerId == body.get("roomOwnerUserId")?.asString && it.mode == body.get("roomMode")?.asString }
            val ids = if (body.get("relation")?.asString == "admin") room?.admins.orEmpty().sorted() else emptyList()
            val limit = body.get("limit")?.asInt ?: 20
            val page = body.get("page")?.asInt ?: 1
            ok(mapOf("currentPage" to page, "hasNext" to (page * limit < ids.size), "list" to ids.drop((page - 1) * limit).take(limit).mapNotNull { store.users[it] }.map {
                mapOf("channelId" to room?.channelId, "audienceUserId" to it.userId, "relation" to "admin", "enableState" to 1,
                    "audienceUserInfo" to mapOf("userId" to it.userId, "uid" to it.userId, "nickname" to it.nickname, "avatar" to it.avatar, "age" to age(it)))
            }))
        }
        // The owner makes a user an admin of their room of that mode (enable 1) or no longer one (0).
        on(liveApi, "updatePartyRoomRelation") { call ->
            val me = store.userOf(call.token) ?: return@on fail(1, "not signed in")
            val body = call.json()?.asJsonObject ?: return@on fail(1, "no body")
            val room = store.rooms.values.firstOrNull { it.ownerId == me.userId && it.mode == body.get("roomMode")?.asString } ?: return@on fail(1, "no such room")
            if (body.get("relation")?.asString != "admin") return@on fail(1, "unsupported relation")
            val userId = body.get("audienceUserId").asString
            if (body.get("enable").asInt == 1) room.admins.add(userId) else room.admins.remove(userId)
            ok(true)
        }
        // Party backgrounds: the offer as the room sees it, and a room's owner or admin putting a free one up.
        on(liveApi, "fetchPartyBgList") { call ->
            val room = store.rooms[call.query["channelId"]]
            ok(store.partyBgs.map { mapOf("code" to it.code, "name" to it.name, "img" to it.img, "free" to it.free, "owned" to it.free,
                "using" to (room?.bgCode == it.code), "dynamic" to false) })
        }
        on(liveApi, "usePartyBg") { call ->
            val me = store.userOf(call.token) ?: return@on fail(1, "not signed in")
            val body = call.json()?.asJsonObject ?: return@on fail(1, "no body")
            val room = store.rooms[body.get("channelId")?.asString] ?: return@on fail(1, "no such room")
            if (room.ownerId != me.userId && me.userId !in room.admins) return@on fail(1, "not a manager of the room")
            val bg = store.partyBgs.firstOrNull { it.code == body.get("code")?.asString } ?: return@on fail(1, "no such background")
            if (!bg.free) return@on fail(1, "background not owned")
            room.bgCode = bg.code
            ok(true)
        }
        // Whether users are online (signed in) and the room each is in.
        on(liveApi, "fetchUserStatusList") { call ->
            ok(call.json()?.asJsonObject?.getAsJsonArray("userIds")?.map { it.asString }.orEmpty().map { id ->
                val online = store.tokens.containsValue(id)
                mapOf("userId" to id, "online" to online, "state" to if (online) "online" else "offline",
                    "channelId" to store.rooms.values.firstOrNull { id in it.audience }?.channelId)
            })
        }
        // The host to recommend: the live host (not the asker) of the asker's region with the largest audience.
        on(liveApi, "fetchRecommendInfo") { call ->
            val me = store.userOf(call.token)!!
            ok(mapOf("recommendType" to "live", "broadcaster" to store.rooms.values.filter { it.live && it.mode == "live" && it.ownerId != me.userId && it.region == me.region }
                .sortedByDescending { it.audience.size }.take(1).mapNotNull { room -> store.users[room.ownerId]?.let {
                    mapOf("channelId" to room.channelId, "nickname" to it.nickname, "avatar" to it.avatar, "level" to it.level, "broadcasterCountry" to it.country,
                        "broadcasterAge" to age(it))
                } }))
        }
        // Ranks over a cycle (1 day, 2 week, 3 month): hosts by the diamonds they received, givers by the diamonds they gave.
        on(liveApi, "fetchLiveRankSnapshot") { call -> rank(call) { it.to } }
        on(liveApi, "fetchLiveRank") { call -> rank(call) { it.from } }
        // Contributors: givers by the diamonds they gave over a cycle; a host's fans (the charm rank) by what they gave that host.
        on(liveApi, "fetchContributeRank") { call -> rank(call) { it.from } }
        on(liveApi, "fetchContributeRankByPeriod") { call ->
            val host = call.json()!!.asJsonObject.get("userId")?.asString
            rank(call, { it.to == host }) { it.from }
        }
        // Agency ranks by week (Monday to Monday, UTC): each agency's income is the gift diamonds its members received
        // that week; its level the highest it reaches; a level's rank lists its agencies by income.
        on(liveApi, "getAgencyLevel") { call ->
            val mine = store.agencies[store.userOf(call.token)!!.userId]
            ok(mapOf("curUserLevel" to mine?.let { agencyLevel(agencyWeek(System.currentTimeMillis()).let { w -> agencyIncome(it, w) }) }?.name,
                "levelList" to store.agencyLevels.map { mapOf("levelName" to it.name, "levelShowName" to it.name, "briefLevelName" to it.name, "rank" to it.rank, "giftCredit" to it.minCredit, "show" to true) }))
        }
        on(liveApi, "queryRank") { call ->
            val body = call.json()!!.asJsonObject
            val week = agencyWeek(body.get("queryTime").asString.toLong())
            val mine = store.agencies[store.userOf(call.token)!!.userId]
            val level = body.get("queryLevel")?.asString ?: mine?.let { agencyLevel(agencyIncome(it, week))?.name }
            val ranked = store.agencies.values.distinctBy { it.guildId }.map { it to agencyIncome(it, week) }
                .filter { agencyLevel(it.second)?.name == level }.sortedByDescending { it.second }
            fun entry(i: Int) = ranked[i].let { (a, income) -> mapOf("userId" to a.agent.userId, "nickname" to a.agent.nickname, "avatar" to a.agent.avatar,
                "guildId" to a.guildId, "rankCredit" to income, "rank" to i + 1, "preRankNeedCredit" to if (i > 0) ranked[i - 1].second - income else null) }
            val day = { t: Long -> java.time.Instant.ofEpochMilli(t).atZone(java.time.ZoneOffset.UTC).toLocalDate().toString() }
            ok(mapOf("curLevelName" to level, "startDate" to day(week.first), "endDate" to day(week.last),
                "remainTime" to (week.last + 1 - System.currentTimeMillis()).coerceAtLeast(0),
                "userRankList" to ranked.indices.map(::entry), "selfRank" to ranked.indexOfFirst { it.first.guildId == mine?.guildId }.takeIf { it >= 0 }?.let(::entry)))
        }
        // Reach pop-ups: those of a scene the user has not been shown yet; the app confirms each one it shows.
        on(liveApi, "fetchReachInfo") { call ->
            val shown = store.reachesShown[store.userOf(call.token)!!.userId].orEmpty()
            ok(store.reaches.filter { it.scene == call.query["scene"] && it.configId !in shown }.map {
                mapOf("configId" to it.configId, "imageUrl" to it.imageUrl, "pageType" to it.pageType, "pageUrl" to it.pageUrl, "pageParams" to it.pageParams)
            })
        }
        on(liveApi, "submitMark") { call ->
            store.reachesShown.getOrPut(store.userOf(call.token)!!.userId) { ConcurrentHashMap.newKeySet() }
                .addAll(call.json()!!.asJsonObject.getAsJsonArray("configIds").map { it.asLong })
            ok(true)
        }
        // Free-gift rank: hosts by the free gifts they collected in a cycle (last_week, current_week, current_month), with the asked host's place.
        on(liveApi, "fetchFreeGiftRank") { call ->
            val req = call.json()!!.asJsonObject
            val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC)
            val monday = today.with(java.time.DayOfWeek.MONDAY)
            val (from, to) = when (req.get("cycleType").asString) {
                "last_week" -> monday.minusWeeks(1) to monday
                "current_month" -> today.withDayOfMonth(1) to today.plusDays(1)
                else -> monday to today.plusDays(1)
            }
            fun millis(d: java.time.LocalDate) = d.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()
            val totals = store.freeGiftsGiven.filter { it.time >= millis(from) && it.time < millis(to) }.groupBy { it.to }
                .mapValues { (_, g) -> g.sumOf { it.count } }.entries.sortedByDescending { it.value }
            fun entry(userId: String, rank: Int?, count: Int) = store.users[userId]?.let {
                mapOf("userId" to userId.toLong(), "userInfo" to userInfo(it), "rank" to rank, "collectCount" to count)
            }
            val page = req.get("page")?.asInt ?: 1
            val anchor = req.get("anchorUserId").asLong.toString()
            val place = totals.indexOfFirst { it.key == anchor }
            ok(mapOf("currentPage" to page, "hasNext" to (page * 20 < totals.size),
                "ranks" to totals.withIndex().drop((page - 1) * 20).take(20).mapNotNull { (i, e) -> entry(e.key, i + 1, e.value) },
                "anchorRank" to entry(anchor, (place + 1).takeIf { it > 0 }, totals.getOrNull(place)?.value ?: 0),
                "cumulativeCountAwardRules" to emptyList<Any>(), "topRankingAwardRules" to emptyList<Any>()))
        }
        // A ticket room's ticket: its price comes off the viewer's balance once; then the room's details say hasPay.
        on(liveApi, "payTicket") { call ->
            val viewer = store.userOf(call.token)!!
            val room = store.rooms[call.json()?.asJsonObject?.get("channelId")?.asString] ?: return@on fail(1, "no such room")
            val price = room.ticketPrice ?: return@on fail(1, "no ticket")
            if (viewer.userId in room.ticketPayers) return@on ok(true)
            if ((store.balances[viewer.userId] ?: 0L) < price) return@on fail(1300002, "not enough diamonds")
            store.balances.merge(viewer.userId, -price, Long::plus)
            room.ticketPayers.add(viewer.userId)
            ok(true)
        }
        // Private gift call: sending the room's call gift pays it and rings the host on a new channel (2600001 while the
        // host is in another call); the caller polls its status.
        on(liveApi, "requestString") { call ->
            val caller = store.userOf(call.token)!!
            val req = call.json()!!.asJsonObject
            val room = store.rooms[req.get("roomId")?.asString] ?: return@on fail(1, "no such room")
            val ticket = room.callTicket?.takeIf { it.itemCode == req.get("itemCode")?.asString } ?: return@on fail(1, "no such call gift")
            if (store.giftCalls.values.any { it.hostId == room.ownerId && it.status in setOf("Wait", "Init", "Chatting") }) return@on fail(2600001, "host is busy")
            if ((store.balances[caller.userId] ?: 0L) < ticket.price) return@on fail(1300002, "not enough diamonds")
            store.balances.merge(caller.userId, -ticket.price, Long::plus)
            val giftCall = Store.GiftCall(UUID.randomUUID().toString(), caller.userId, room.ownerId)
            store.giftCalls[giftCall.channelName] = giftCall
            ok(giftCall.channelName)
        }
        on(liveApi, "fetchGiftCallStatus") { call ->
            val giftCall = store.giftCalls[call.query["channelName"]] ?: return@on fail(1, "no such call")
            ok(mapOf("status" to giftCall.status, "contentObj" to listOf(mapOf("channelName" to giftCall.channelName,
                "userId" to giftCall.callerId, "broadcasterId" to giftCall.hostId))))
        }
        // The host answers the call waiting for it (GiftCallHostApi). Accepted, the call connects: its caller's app is told
        // (onLiveCall 402) and the room, the host's app with it, sees the host take the call (onLiveProp 304); refused, it
        // ends and its caller's app is told (onLiveCall 401).
        on(GiftCallHostApi::class.java.name, "answerGiftCall") { call ->
            val host = store.userOf(call.token)!!
            val giftCall = store.giftCalls.values.firstOrNull { it.hostId == host.userId && it.status == "Wait" } ?: return@on fail(1, "no call waits")
            val accept = call.json()?.asJsonObject?.get("accept")?.asBoolean == true
            giftCall.status = if (accept) "Init" else "Refuse"
            val notice = JSONObject().put("channelName", giftCall.channelName).put("userId", giftCall.callerId).put("broadcasterId", host.userId)
            fun message(type: Int) = JSONObject().put("message", JSONArray().put(JSONObject().put("messageType", type).put("contentObj", notice)))
            pushes.toUser(giftCall.callerId, "onLiveCall", message(if (accept) 402 else 401))
            if (accept) liveRoomOf(host.userId)?.let { pushes.toRoom(it.channelId, "onLiveProp", message(304)) }
            ok(true)
        }
        // A party of the call reports its RTC uid as joined to the call's channel; hanging up ends the call with its reason.
        on(liveApi, "submitFlag") { call ->
            val req = call.json()!!.asJsonObject
            val giftCall = store.giftCalls[req.get("channelName")?.asString]?.takeIf { it.status in setOf("Init", "Chatting") } ?: return@on fail(1, "no such call")
            giftCall.joinedUids.add(req.get("channelUid").asString)
            giftCall.status = "Chatting"
            // The call is on: its payer learns how long its balance lasts at the call gift's price (estimatedHangUpTime, seconds).
            store.rooms.values.firstOrNull { it.ownerId == giftCall.hostId }?.callTicket?.let { ticket ->
                pushes.toUser(giftCall.callerId, "estimatedHangUpTime", JSONObject().put("channelName", giftCall.channelName)
                    .put("payUserId", giftCall.callerId).put("estimateTime", (store.balances[giftCall.callerId] ?: 0) * ticket.callDuration / ticket.price))
            }
            ok(true)
        }
        on(liveApi, "submitLiveConfirm") { call ->
            val req = call.json()!!.asJsonObject
            val giftCall = store.giftCalls[req.get("channelName")?.asString] ?: return@on fail(1, "no such call")
            giftCall.hangupReason = req.get("handUpReason").asString.toInt()
            giftCall.status = "Hangup"
            ok(true)
        }
        // Free gift: the offer with what the user holds and claimed today; a claim adds one unless today's claims are
        // used up (1800001) or the last claim is less than the stay ago (1800002).
        on(liveApi, "fetchFreeGift") { call -> ok(freeGiftInfo(store.userOf(call.token)!!.userId)) }
        on(liveApi, "claimFreeGift") { call ->
            val userId = store.userOf(call.token)!!.userId
            val offer = store.freeGiftOffer ?: return@on fail(1, "no free gift")
            val claims = store.freeGiftClaims.filter { it.first == userId }
            if (claimsToday(userId) >= offer.maxPerDay) return@on fail(1800001, "today's free gifts are claimed")
            if (claims.any { System.currentTimeMillis() - it.second < offer.stayDuration * 1000L }) return@on fail(1800002, "watch longer")
            store.freeGiftClaims.add(userId to System.currentTimeMillis())
            store.freeGiftsOwned.merge(userId, 1, Int::plus)
            ok(freeGiftInfo(userId))
        }
        // Decorations: the owner's list (by types, or those worn), several users' worn ones, putting one on (one worn per type) and taking a type off.
        on(liveApi, "fetchDecorators") { call ->
            val req = call.json()!!.asJsonObject
            val types = req.getAsJsonArray("decoratorTypes")?.map { it.asInt }
            val inUse = req.get("inUse")?.asBoolean == true
            ok(store.decorators[req.get("userId").asString].orEmpty().filter { (types == null || it.type in types) && (!inUse || it.worn) }
                .map { decoratorItem(req.get("userId").asString, it) })
        }
        on(liveApi, "fetchDecoratorList") { call ->
            val req = call.json()!!.asJsonObject
            val type = req.get("decoratorType")?.takeIf { !it.isJsonNull }?.asInt
            ok(req.getAsJsonArray("userIdList").map { it.asString }.flatMap { id ->
                store.decorators[id].orEmpty().filter { it.worn && (type == null || it.type == type) }.map { decoratorItem(id, it) }
            })
        }
        on(liveApi, "submitToggle") { call ->
            val me = store.userOf(call.token)!!
            val code = call.json()!!.asJsonObject.get("code").asString
            val owned = store.decorators[me.userId].orEmpty()
            val item = owned.find { it.code == code } ?: return@on fail(1, "not owned")
            owned.filter { it.type == item.type }.forEach { it.worn = it === item }
            ok(true)
        }
        on(liveApi, "submitSettingChange") { call ->
            val me = store.userOf(call.token)!!
            val type = call.json()!!.asJsonObject.get("decoratorType").asString.toIntOrNull() ?: return@on fail(1, "no type")
            store.decorators[me.userId].orEmpty().filter { it.type == type }.forEach { it.worn = false }
            ok(true)
        }
        on(apis, "heartbeat") { call ->
            val user = store.userOf(call.token)!!
            store.tokens.values.removeIf { it == user.userId }
            store.users.remove(user.userId)
            ok(true)
        }
        // Lucky bags: a send takes the amount from the sender's diamonds; each grabber of an open bag gets an equal share once
        // (the last share takes what is left).
        on(liveApi, "fetchConfig") {
            val c = store.luckyBagConfig
            val amounts = c.amounts.map { mapOf("amount" to it.toString(), "handlingFee" to "0") }
            ok(mapOf("amountInfoList" to amounts, "amountInfoListOfWorldLuckyBag" to amounts, "quantityList" to c.quantities, "countdownSecondList" to c.countdowns))
        }
        on(liveApi, "sendLuckyBag") { call ->
            val user = store.userOf(call.token)!!
            val body = call.json()?.asJsonObject ?: return@on fail(1, "bad body")
            val amount = body.get("amount")?.asString?.toLongOrNull() ?: return@on fail(1, "bad amount")
            val channelId = body.get("channelId")?.asString?.takeIf { store.rooms.containsKey(it) } ?: return@on fail(1, "no such room")
            if ((store.balances[user.userId] ?: 0L) < amount) return@on fail(1300002, "not enough diamonds")
            store.balances.merge(user.userId, -amount, Long::plus)
            val countdown = body.get("countdownSecond")?.takeIf { !it.isJsonNull }?.asString?.toLongOrNull() ?: 0L
            val bag = Store.LuckyBag(store.luckyBags.size + 1L, user.userId, channelId, body.get("type")?.asString ?: "room", amount,
                body.get("quantity")?.takeIf { !it.isJsonNull }?.asString?.toIntOrNull() ?: 1, System.currentTimeMillis() + countdown * 1000)
            store.luckyBags.add(bag)
            ok(luckyBag(bag, user))
        }
        on(liveApi, "getLuckyBagList") { call ->
            val user = store.userOf(call.token)!!
            val channelId = call.json()?.asJsonObject?.get("channelId")?.asString
            ok(store.luckyBags.filter { it.channelId == channelId && it.grabs.size < it.quantity }.map { luckyBag(it, user) })
        }
        on(liveApi, "receiveLuckyBag") { call ->
            val user = store.userOf(call.token)!!
            val bag = store.luckyBags.firstOrNull { it.id.toString() == call.json()?.asJsonObject?.get("luckyBagId")?.asString } ?: return@on fail(1, "no such lucky bag")
            if (System.currentTimeMillis() < bag.opensAt) return@on fail(1, "not open yet")
            if (bag.grabs.containsKey(user.userId)) return@on fail(1, "already grabbed")
            if (bag.grabs.size >= bag.quantity) return@on fail(1, "the lucky bag is empty")
            val share = if (bag.grabs.size == bag.quantity - 1) bag.left else bag.amount / bag.quantity
            bag.grabs[user.userId] = share
            store.balances.merge(user.userId, share, Long::plus)
            ok(luckyBag(bag, user))
        }
        // Games: the rooms' game list; joining needs the game's level.
        on(liveApi, "getGameList") {
            ok(store.games.map { mapOf("gameId" to it.gameId, "gameName" to it.name, "openType" to it.openType, "gameUrl" to it.url, "miniGameUrl" to it.url) })
        }
        on(liveApi, "fetchGameJoinCondition") { call ->
            val user = store.userOf(call.token)!!
            val game = store.games.firstOrNull { it.gameId.toString() == call.query["gameId"] } ?: return@on fail(1, "no such game")
            if (user.level < game.minLevel) fail(1, "Reach level ${game.minLevel} to play ${game.name}") else ok(true)
        }
        // Turntable: rounds of a room as Store.Turntable tells; the wheel picks the winner by the share of the pool bet.
        on(liveApi, "fetchGameConfig") { ok(mapOf("entranceFeeList" to store.turntableFees)) }
        on(liveApi, "fetchTurntableInfo") { call ->
            val user = store.userOf(call.token)!!
            val channelId = call.query["channelId"] ?: return@on fail(1, "no room")
            ok(turntable(store.turntables[channelId], channelId, user))
        }
        on(liveApi, "startGame") { call ->
            val user = store.userOf(call.token)!!
            val body = call.json()?.asJsonObject
            val room = store.rooms[body?.get("channelId")?.asString] ?: return@on fail(1, "no such room")
            if (room.ownerId != user.userId) return@on fail(1, "only the owner starts a round")
            val fee = body?.get("entranceFee")?.asString?.toLongOrNull()?.takeIf { it in store.turntableFees } ?: return@on fail(1, "no such fee")
            store.turntables[room.channelId] = Store.Turntable(System.nanoTime(), room.channelId, fee)
            ok(true)
        }
        on(liveApi, "joinGame") { call -> turntableMove(call) { user, game, _ ->
            if (game.stage != "join") return@turntableMove fail(1, "the round is not open")
            if (game.bets.containsKey(user.userId)) return@turntableMove fail(1, "already joined")
            bet(user, game, game.entranceFee)
        } }
        on(liveApi, "placeTurntableBet") { call -> turntableMove(call) { user, game, body ->
            val amount = body.get("betAmount")?.asLong?.takeIf { it in store.turntableBets } ?: return@turntableMove fail(1, "no such bet")
            if (game.stage != "add_bet" || !game.bets.containsKey(user.userId)) return@turntableMove fail(1, "cannot bet now")
            bet(user, game, amount)
        } }
        on(liveApi, "updateGameState") { call -> turntableMove(call) { user, game, _ ->
            if (store.rooms[game.channelId]?.ownerId != user.userId || game.stage != "join" || game.bets.size < 2) return@turntableMove fail(1, "cannot start betting")
            game.stage = "add_bet"
            game.betUntil = System.currentTimeMillis() + 15_000
            game.version++
            ok(true)
        } }
        // PK: the invited host takes up a pending invitation and the battle starts for the invitation's length.
        on(liveApi, "acceptPkInvite") { call ->
            val user = store.userOf(call.token)!!
            val invite = call.json()?.asJsonObject?.get("inviteRecordId")?.asString?.let { store.pkInvites[it] }
                ?.takeIf { it.inviteeId == user.userId } ?: return@on fail(1, "the invitation is no longer valid")
            store.pkInvites.remove(invite.recordId)
            val now = System.currentTimeMillis()
            val pk = Store.Pk(store.pks.size + 1L, user.userId, invite.inviterId, now, now + invite.seconds * 1000)
            store.pks[pk.pkResultId] = pk
            ok(pkResult(pk, user.userId))
        }
        // PK: a host's panel polls the PK as that host sees it (its points and fans so far).
        // Without a pk result id (a host waiting for its invitation's answer or a match): the PK it has running, if any.
        on(liveApi, "fetchPkResult") { call ->
            val side = call.query["broadcasterUserId"]
            val id = call.query["pkResultId"]?.toLongOrNull() ?: store.pks.values.filter { side in setOf(it.inviteeId, it.inviterId) && pkState(it).first == 1 }.maxOfOrNull { it.pkResultId }
            val pk = id?.let { store.pks[it] }?.takeIf { side == it.inviteeId || side == it.inviterId } ?: return@on fail(1, "not in this pk")
            ok(pkResult(pk, side!!))
        }
        // PK: the settlement countdown polls the PK's state alone (time left, both hosts live, who escaped).
        on(liveApi, "fetchMiniPkResult") { call ->
            val side = call.query["broadcasterUserId"]
            val pk = call.query["pkResultId"]?.toLongOrNull()?.let { store.pks[it] }
                ?.takeIf { side == it.inviteeId || side == it.inviterId } ?: return@on fail(1, "not in this pk")
            val (state, remain) = pkState(pk)
            ok(mapOf("state" to state, "remainMillis" to remain, "escapeUserId" to pk.escapeUserId, "leftPlayerOnline" to pkPlayer(pk, side!!)["online"],
                "rightPlayerOnline" to pkPlayer(pk, if (side == pk.inviteeId) pk.inviterId else pk.inviteeId)["online"]))
        }
        // PK: tokens to relay the host's stream into its rival's channel while their PK runs.
        on(anchorApi, "fetchRelayToken") { call ->
            val body = call.json()?.asJsonObject
            val src = store.rooms[body?.get("srcChannelId")?.asString]
            val dest = store.rooms[body?.get("destChannelId")?.asString]
            val running = store.pks.values.filter { it.endTime > System.currentTimeMillis() }.map { setOf(it.inviteeId, it.inviterId) }
            if (src == null || dest == null || src.ownerId != store.userOf(call.token)?.userId || setOf(src.ownerId, dest.ownerId) !in running) return@on fail(1, "no pk between these rooms")
            val tokens = listOf(src, dest).map { room -> UUID.randomUUID().toString().also { store.rtcTokens[it] = room.channelId } }
            ok(mapOf("srcToken" to tokens[0], "destToken" to tokens[1]))
        }
        // PK: a host runs away from a running PK, which ends it at once.
        on(liveApi, "closerRunaway") { call ->
            val user = store.userOf(call.token)!!
            val pk = call.query["pkResultId"]?.toLongOrNull()?.let { store.pks[it] }
                ?.takeIf { user.userId == it.inviteeId || user.userId == it.inviterId } ?: return@on fail(1, "not in this pk")
            if (pk.endTime <= System.currentTimeMillis()) return@on fail(1, "the pk is over")
            pk.escapeUserId = user.userId
            pk.endTime = System.currentTimeMillis()
            ok(pkResult(pk, user.userId))
        }
        // PK menu: a host turns its rival's audio off or back on.
        on(liveApi, "toggleMic") { call ->
            val user = store.userOf(call.token)!!
            val body = call.json()?.asJsonObject
            val pk = body?.get("pkResultId")?.asString?.toLongOrNull()?.let { store.pks[it] }
            val target = body?.get("targetUserId")?.asString
            val sides = listOfNotNull(pk?.inviteeId, pk?.inviterId)
            if (pk == null || user.userId !in sides || target == null || target !in sides || target == user.userId) return@on fail(1, "not in this pk")
            if (body.get("audioEnable")?.asString == "false") pk.audioOff.add(target) else pk.audioOff.remove(target)
            ok(true)
        }
        // PK invite list: the hosts live now other than the caller, a page at a time (nextPageId: how many came before).
        on(liveApi, "fetchPkRecommendPage") { call ->
            val user = store.userOf(call.token)!!
            val hosts = store.rooms.values.filter { it.live && it.ownerId != user.userId }.mapNotNull { store.users[it.ownerId] }.distinct()
            val from = call.query["nextPageId"]?.toIntOrNull() ?: 0
            val size = call.query["size"]?.toIntOrNull() ?: 15
            ok(mapOf("records" to hosts.drop(from).take(size).map { mapOf("user" to userInfo(it) + ("uid" to it.userId)) }, "hasNext" to (from + size < hosts.size), "nextPageId" to "${from + size}"))
        }
        // PK: a host invites another live host; the invitation, pushed to the invitee, waits for its answer.
        val pkInviteIds = AtomicLong()
        on(liveApi, "invitePk") { call ->
            val user = store.userOf(call.token)!!
            val invitee = call.json()?.asJsonObject?.get("broadcasterUserId")?.asString?.takeIf { id -> id != user.userId && liveRoomOf(id) != null }
                ?.let { store.users[it] } ?: return@on fail(1, "the host is not live")
            // Invitation record ids are numbers, counted from 1 in a run (the invited host's as: step names it).
            val invite = Store.PkInvite("${pkInviteIds.incrementAndGet()}", user.userId, invitee.userId, pkSetting(user).duration)
            store.pkInvites[invite.recordId] = invite
            pushes.toUser(invitee.userId, "onInvitePk", JSONObject(gson.toJson(mapOf("inviteRecordId" to invite.recordId, "randomPk" to false,
                "inviterUserInfo" to userInfo(user) + ("uid" to user.userId)))))
            ok(null)
        }
        // PK search: hosts whose id or nickname holds the keyword, a page at a time, each with whether it is live.
        on(liveApi, "searchPkHost") { call ->
            val keyword = call.query["keyword"].orEmpty()
            val hosts = store.users.values.filter { keyword.isNotEmpty() && (keyword in it.userId || it.nickname.contains(keyword, true)) }.sortedBy { it.userId }
            val (page, size) = (call.query["page"]?.toIntOrNull() ?: 1) to (call.query["size"]?.toIntOrNull() ?: 15)
            ok(mapOf("records" to hosts.drop((page - 1) * size).take(size).map { u -> mapOf("user" to userInfo(u) + ("uid" to u.userId),
                "liveRoomStatus" to if (liveRoomOf(u.userId) != null) 1 else 0) }, "hasNext" to (page * size < hosts.size)))
        }
        // PK records: the host's finished PKs begun in the time asked for, newest first, a page at a time, with its wins and losses there.
        on(liveApi, "fetchPkRecordPage") { call ->
            val user = store.userOf(call.token)!!
            val (start, end) = (call.query["startTime"]?.toLongOrNull() ?: 0L) to (call.query["endTime"]?.toLongOrNull() ?: 0L)
            val records = store.pks.values.filter { user.userId == it.inviteeId || user.userId == it.inviterId }
                .filter { it.begTime in start until end && pkState(it).first == 0 }.sortedByDescending { it.begTime }.map { pkResult(it, user.userId) }
            val (from, size) = (call.query["nextPageId"]?.toIntOrNull() ?: 0) to (call.query["size"]?.toIntOrNull() ?: 15)
            val winners = records.mapNotNull { it["winnerUserId"] }
            ok(mapOf("records" to records.drop(from).take(size), "hasNext" to (from + size < records.size), "nextPageId" to "${from + size}",
                "extra" to mapOf("winTimes" to winners.count { it == user.userId }, "loseTimes" to winners.count { it != user.userId })))
        }
        // PK random match: a live host waiting for a rival gets the caller and their PK starts (for the waiting host's PK length); else the caller waits.
        on(liveApi, "startPkMatch") { call ->
            val user = call.query["userId"]?.let { store.users[it] }?.takeIf { liveRoomOf(it.userId) != null } ?: return@on fail(1, "not live")
            val rival = store.pkMatching.keys.firstOrNull { it != user.userId && liveRoomOf(it) != null }
            val matchId = rival?.let { store.pkMatching.remove(it) } ?: store.pkMatching.getOrPut(user.userId) { System.nanoTime() }
            val pk = rival?.let { val now = System.currentTimeMillis(); Store.Pk(store.pks.size + 1L, user.userId, it, now, now + pkSetting(store.users[it]!!).duration * 1000) }
            pk?.let { store.pks[it.pkResultId] = it }
            ok(mapOf("pkMatchId" to matchId, "pkResult" to pk?.let { pkResult(it, user.userId) }))
        }
        on(liveApi, "cancelPkMatch") { call ->
            val user = store.userOf(call.token)!!
            if (store.pkMatching.remove(user.userId, call.query["pkMatchId"]?.toLongOrNull())) ok(true) else fail(1, "no such match")
        }
        // PK settings: the host's PK length (one of the offered lengths) and which invitations it takes.
        on(liveApi, "getPkSetting") { call ->
            val setting = pkSetting(store.userOf(call.token)!!)
            ok(mapOf("pkDuration" to setting.duration, "pkDurationOptionsList" to store.pkDurations.map { mapOf("duration" to it, "displayText" to "${it / 60} min") },
                "acceptRandomPkInvite" to setting.acceptRandom, "acceptFriendsPkInvite" to setting.acceptFriends))
        }
        on(liveApi, "updatePkSetting") { call ->
            val setting = pkSetting(store.userOf(call.token)!!)
            val body = call.json()?.asJsonObject ?: return@on fail(1, "bad body")
            val duration = body.get("pkDuration")?.takeUnless { it.isJsonNull }?.asLong
            if (duration != null && duration !in store.pkDurations) return@on fail(1, "no such duration")
            duration?.let { setting.duration = it }
            body.get("acceptRandomPkInvite")?.asBoolean?.let { setting.acceptRandom = it }
            body.get("acceptFriendsPkInvite")?.asBoolean?.let { setting.acceptFriends = it }
            ok(true)
        }
        // Host tasks: the versions the task entry's red dot compares with the one the host last read.
        on(liveApi, "fetchRedDotInfo") { ok(store.taskVersions) }
        // The task pop-up of closing the room (popName live_hour_task): shown while the host's live-hours task is unfinished, with the minutes left.
        on(liveApi, "fetchAnchorTaskMessage") { call ->
            val task = store.liveHourTasks[store.userOf(call.token)!!.userId]?.takeIf { call.query["popName"] == "live_hour_task" && it.doneMinutes < it.needMinutes }
            ok(mapOf("popUpName" to call.query["popName"], "show" to (task != null), "popUpMessage" to task?.let { "${it.needMinutes - it.doneMinutes} minutes of live time left for your task" }))
        }
        // A pop-up the app showed (e.g. a finished PK task) is reported once shown.
        on(liveApi, "submitPopupConsume") { call ->
            val user = store.userOf(call.token)!!
            val body = call.json()?.asJsonObject
            store.popupsConsumed.getOrPut(user.userId) { java.util.Collections.synchronizedList(ArrayList()) }
                .add(body?.get("id")?.asString.orEmpty() to body?.get("type")?.asString.orEmpty())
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
        // The translator (TranslationSubscriber's Microsoft path): POST /translate?to=LANG with [{"Text": ...}].
        if (path == "/translate") return write(resp, translate(call))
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

    /** Each text in the dictionary's words for the target language; a text it lacks comes back as it is. */
    private fun translate(call: Call): Raw {
        val to = call.query["to"].orEmpty()
        val out = (call.json() as? JsonArray ?: JsonArray()).map { item ->
            val text = item.asJsonObject.get("Text").asString
            mapOf("translations" to listOf(mapOf("text" to (store.translations[to]?.get(text) ?: text), "to" to to)))
        }
        return Raw("application/json", gson.toJson(out).toByteArray())
    }

    private fun audiencePage(room: Store.Room, call: Call): Map<String, Any?> {
        val ids = room.audience.sorted()
        val limit = (call.query["limit"] ?: call.query["size"])?.toIntOrNull() ?: 20
        val from = call.query["pageId"]?.toIntOrNull() ?: 0
        val next = (from + limit).takeIf { it < ids.size }
        return ok(mapOf("currentPage" to from / limit + 1, "hasNext" to (next != null), "nextPageId" to next?.toString(), "totalCount" to ids.size,
            "records" to ids.drop(from).take(limit).mapNotNull { store.users[it] }.map {
                mapOf("userId" to it.userId, "nickname" to it.nickname, "level" to it.level, "userType" to it.userType, "country" to it.country, "age" to age(it))
            }))
    }

    private fun ok(data: Any?) = mapOf("code" to 0, "data" to data, "key" to null, "msg" to "success")

    private fun fail(code: Int, msg: String) = mapOf("code" to code, "data" to null, "key" to null, "msg" to msg)

    /** The user as [viewer] sees it (isBlock: the viewer blocked this user). */
    private fun userInfo(user: Store.User, viewer: Store.User? = null) = mapOf(
        "userId" to user.userId, "nickname" to user.nickname, "country" to user.country,
        "isBlock" to (viewer != null && store.blocks[viewer.userId]?.contains(user.userId) == true),
        "isFriend" to (viewer != null && store.follows[viewer.userId]?.contains(user.userId) == true),
        "availableCoins" to (store.balances[user.userId] ?: 0L), "userType" to user.userType,
        "level" to user.level, "liveUserRegionCode" to user.region, "rongcloudToken" to "rc-" + user.userId,
        "gender" to user.gender.takeIf { it != 0 }, "birthday" to user.birthday.ifEmpty { null }, "age" to age(user), "avatar" to user.avatar.ifEmpty { null },
        "avatarUrl" to user.avatar.ifEmpty { null }, "avatarThumbUrl" to user.avatar.ifEmpty { null },
        "about" to user.about, "language" to user.language, "whatsApp" to user.whatsApp.ifEmpty { null }, "email" to user.email.ifEmpty { null },
        // The user's photos and videos (a broadcaster's media, by url): the go-live preview offers the photos as covers.
        // The user's own list holds the free ones; the fee ones come by getChargeMedia.
        "mediaList" to store.media.values.filter { it.ownerId == user.userId && (it.coins == 0L || viewer?.userId != user.userId) }.map(::mediaItem),
    )

    private fun mediaItem(media: Store.Media) = mapOf("mediaId" to media.mediaId, "mediaUrl" to media.mediaId, "mediaPath" to media.mediaId,
        "thumbUrl" to media.mediaId, "middleThumbUrl" to media.mediaId, "mediaType" to if (media.mediaId.endsWith(".mp4")) "video" else "photo", "coins" to media.coins)

    /** A PK's state and the time left of it: running (1) until its end, then settling (2) for its settlement time, then ended (0); an escape ends it at once. */
    private fun pkState(pk: Store.Pk): Pair<Int, Long> {
        val now = System.currentTimeMillis()
        return when {
            pk.escapeUserId == null && now < pk.endTime -> 1 to pk.endTime - now
            pk.escapeUserId == null && now < pk.endTime + pk.settleMillis -> 2 to pk.endTime + pk.settleMillis - now
            else -> 0 to 0L
        }
    }

    /** A PK as host [side] sees it: its own player on the left; once over, the winner is the escaper's rival or the side with more points (none on a draw). */
    private fun pkResult(pk: Store.Pk, side: String): Map<String, Any?> {
        val (state, remain) = pkState(pk)
        val rival = if (side == pk.inviteeId) pk.inviterId else pk.inviteeId
        val (left, right) = pkPlayer(pk, side) to pkPlayer(pk, rival)
        val (own, other) = left["pkPoint"] as Long to right["pkPoint"] as Long
        val winner = pk.escapeUserId?.let { if (it == side) rival else side } ?: if (state == 1 || own == other) null else if (own > other) side else rival
        return mapOf("pkResultId" to pk.pkResultId, "state" to state, "escapeUserId" to pk.escapeUserId,
            "winnerUserId" to winner, "begTime" to pk.begTime, "endTime" to pk.endTime,
            "remainMillis" to remain, "randomPk" to false, "leftPlayerData" to left, "rightPlayerData" to right)
    }

    /** The host's PK settings, the first offered length until it picks one. */
    private fun pkSetting(user: Store.User) = store.pkSettings.getOrPut(user.userId) { Store.PkSetting(store.pkDurations.first()) }

    /** One side of a PK: the host, whether it is live, its points and its top 5 fans by the diamonds they gave it in the PK. */
    private fun pkPlayer(pk: Store.Pk, userId: String): Map<String, Any?> {
        val gifts = store.giftsGiven.filter { it.to == userId && it.time in pk.begTime until pk.endTime }
        val room = liveRoomOf(userId)
        val fans = gifts.groupBy { it.from }.mapValues { (_, g) -> g.sumOf { it.diamonds } }.entries.sortedByDescending { it.value }.take(5)
        return mapOf("userInfo" to store.users[userId]?.let { userInfo(it) + ("agoraUid" to room?.hostAgoraUid) }, "online" to (room != null), "pkPoint" to gifts.sumOf { it.diamonds }, "targetAudioEnable" to (userId !in pk.audioOff),
            "channelId" to room?.channelId, "fansRankList" to fans.map { (fan, points) -> mapOf("userInfo" to store.users[fan]?.let { userInfo(it) }, "pkPoint" to points) })
    }

    /** A lucky bag as [viewer] sees it: stage countdown until it opens, then open; the viewer's own grab, if any. */
    private fun luckyBag(bag: Store.LuckyBag, viewer: Store.User): Map<String, Any?> {
        val wait = bag.opensAt - System.currentTimeMillis()
        val record = { id: String, amount: Long -> mapOf("userInfo" to store.users[id]?.let { userInfo(it) }, "amount" to amount) }
        return mapOf(
            "luckyBagInfo" to mapOf("luckyBagId" to bag.id, "userInfo" to store.users[bag.senderId]?.let { userInfo(it) }, "amount" to bag.amount,
                "remainAmount" to bag.left, "quantity" to bag.quantity, "type" to bag.type, "stage" to if (wait > 0) "countdown" else "open",
                "receiveStartRemainMillisecond" to wait.coerceAtLeast(0)),
            "receiveRecordList" to bag.grabs.map { (id, amount) -> record(id, amount) },
            "myReceiveInfo" to bag.grabs[viewer.userId]?.let { mapOf("receiveRecord" to record(viewer.userId, it)) },
        )
    }

    /** Runs a player's move on the round the body names (channelId, gameLogId). */
    private fun turntableMove(call: Call, move: (Store.User, Store.Turntable, JsonObject) -> Any): Any {
        val user = store.userOf(call.token)!!
        val body = call.json()?.asJsonObject ?: return fail(1, "bad body")
        val game = store.turntables[body.get("channelId")?.asString]?.takeIf { it.gameLogId.toString() == body.get("gameLogId")?.asString }
            ?: return fail(1, "no such round")
        return synchronized(game) { move(user, game, body) }
    }

    private fun bet(user: Store.User, game: Store.Turntable, amount: Long): Any {
        if ((store.balances[user.userId] ?: 0L) < amount) return fail(1300002, "not enough diamonds")
        store.balances.merge(user.userId, -amount, Long::plus)
        game.bets.merge(user.userId, amount, Long::plus)
        game.flows.add(user.userId to amount)
        game.version++
        return ok(true)
    }

    /** A room's round as [viewer] sees it; a betting round past its time ends here, its pool going to the wheel's pick. */
    private fun turntable(game: Store.Turntable?, channelId: String, viewer: Store.User): Map<String, Any?> {
        if (game != null) synchronized(game) {
            if (game.stage == "add_bet" && System.currentTimeMillis() >= game.betUntil) {
                var ticket = (Math.random() * game.bets.values.sum()).toLong()
                game.winner = game.bets.entries.first { (_, bet) -> (ticket < bet).also { ticket -= bet } }.key
                store.balances.merge(game.winner!!, game.bets.values.sum(), Long::plus)
                game.stage = "end"
                game.version++
            }
        }
        val pool = game?.bets?.values?.sum() ?: 0L
        val player = { id: String -> mapOf("userId" to id.toLong(), "nickname" to store.users[id]?.nickname, "joined" to true,
            "totalBetAmount" to game!!.bets[id], "winRatio" to game.bets[id]!!.toFloat() / pool) }
        return mapOf(
            "enableSuperWinner" to true, "channelId" to channelId, "userId" to viewer.userId.toLong(),
            "addBetAmountList" to store.turntableBets, "entranceFee" to game?.entranceFee,
            "gameLog" to (game?.let {
                mapOf("stage" to it.stage, "gameLogId" to it.gameLogId, "version" to it.version, "rewardPool" to pool,
                    "remainMillis" to if (it.stage == "add_bet") (it.betUntil - System.currentTimeMillis()).coerceAtLeast(0) else null,
                    "playerInfoList" to it.bets.keys.map(player), "myPlayerInfo" to it.bets[viewer.userId]?.let { _ -> player(viewer.userId) },
                    "flowList" to it.flows.mapIndexed { i, (id, amount) -> mapOf("id" to i + 1L, "userId" to id.toLong(), "betAmount" to amount) },
                    "winnerUserId" to it.winner?.toLong())
            } ?: mapOf("stage" to "init")),
        )
    }

    /** The room [userId] hosts live now, if any. */
    fun liveRoomOf(userId: String?) = store.rooms.values.firstOrNull { it.ownerId == userId && it.live }

    private fun bill(room: Store.Room) = mapOf("liveSeconds" to ((System.currentTimeMillis() - room.startedAt) / 1000).toInt(),
        "totalAudience" to room.audience.count { it != room.ownerId }, "gift" to room.giftIncome,
        "giftUserNum" to store.giftsGiven.filter { it.channelId == room.channelId }.map { it.from }.distinct().size)

    private fun rank(call: Call, counts: (Store.GiftGiven) -> Boolean = { true }, whose: (Store.GiftGiven) -> String): Any {
        val req = call.json()!!.asJsonObject
        val days = when (req.get("liveRankCycle")?.asInt) { 1 -> 1L; 2 -> 7L; 3 -> 30L; else -> 36500L }
        val since = System.currentTimeMillis() - days * 86_400_000L
        val totals = store.giftsGiven.filter { it.time >= since && counts(it) }.groupBy(whose).mapValues { (_, g) -> g.sumOf { it.diamonds } }
            .entries.sortedByDescending { it.value }
        val limit = req.get("limit")?.asInt ?: 20
        val page = req.get("page")?.asInt ?: 1
        val me = store.userOf(call.token)?.userId
        return ok(mapOf("sortNo" to (totals.indexOfFirst { it.key == me } + 1).takeIf { it > 0 }?.toString(),
            "userCredit" to totals.firstOrNull { it.key == me }?.value, "totalCredit" to totals.sumOf { it.value },
            "rankData" to totals.withIndex().drop((page - 1) * limit).take(limit).mapNotNull { (i, e) -> store.users[e.key]?.let {
                mapOf("userId" to it.userId, "nickname" to it.nickname, "avatar" to it.avatar, "userType" to it.userType, "level" to it.level, "value" to e.value, "sort" to i + 1,
                    "isLive" to (liveRoomOf(it.userId) != null))
            } }))
    }

    /** The agency rank week (epoch ms, Monday 00:00 UTC to the end of Sunday) that holds time. */
    private fun agencyWeek(time: Long): LongRange {
        val monday = java.time.Instant.ofEpochMilli(time).atZone(java.time.ZoneOffset.UTC).toLocalDate().with(java.time.DayOfWeek.MONDAY)
        val start = monday.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()
        return start until start + 7 * 86_400_000L
    }

    private fun agencyIncome(agency: Store.Agency, week: LongRange) =
        store.giftsGiven.filter { it.time in week && store.agencies[it.to]?.guildId == agency.guildId }.sumOf { it.diamonds }

    private fun agencyLevel(income: Long) = store.agencyLevels.filter { income >= it.minCredit }.maxByOrNull { it.minCredit }

    private fun decoratorItem(userId: String, d: Store.Decorator) = mapOf(
        "userId" to userId, "code" to d.code, "name" to d.name, "decoratorType" to d.type,
        "decorated" to if (d.worn) 1 else 0, "isExpired" to false, "owned" to true, "expireTime" to 0L,
    )

    /** A user as the follow and fans lists show one. */
    private fun listUser(user: Store.User) = mapOf(
        "userId" to user.userId, "uid" to user.userId, "nickname" to user.nickname, "avatarUrl" to user.avatar.ifEmpty { null },
        "level" to user.level, "country" to user.country, "age" to age(user),
    )

    /** The user's age today, in years completed since the birthday (yyyy-MM-dd, or unpadded); none without one. */
    private fun age(user: Store.User): Int? = user.birthday.split("-").mapNotNull { it.trim().toIntOrNull() }.takeIf { it.size == 3 }
        ?.let { (y, m, d) -> runCatching { Period.between(LocalDate.of(y, m, d), LocalDate.now()).years }.getOrNull() }

    private fun referrer(call: Call, service: String): Any {
        val user = store.userOf(call.token)!!
        val url = call.json()?.asJsonObject?.get("referrerUrl")?.asString ?: return fail(1, "no referrer")
        user.referrers.putIfAbsent(service, url)
        return ok(true)
    }

    private fun claimsToday(userId: String) = java.time.LocalDate.now(java.time.ZoneOffset.UTC).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()
        .let { day -> store.freeGiftClaims.count { it.first == userId && it.second >= day } }

    private fun freeGiftInfo(userId: String) = store.freeGiftOffer?.let { offer ->
        mapOf("freeGiftInfo" to store.gifts[offer.giftCode]?.let(::giftItem), "maxReceivedCount" to offer.maxPerDay,
            "ownedCount" to (store.freeGiftsOwned[userId] ?: 0), "stayDuration" to offer.stayDuration, "todayReceivedCount" to claimsToday(userId))
    }

    private fun giftSend(gift: Store.Gift) = mapOf("code" to gift.code, "name" to gift.name, "coinPrice" to gift.price)

    private fun giftItem(gift: Store.Gift) =
        mapOf("giftCode" to gift.code, "giftName" to gift.name, "price" to gift.price, "defaultBatch" to 1, "batchAmount" to listOf(1),
            "animation" to gift.animation.ifEmpty { null })

    /** One wall tag per tag of the rooms, with the rooms' sub tags under it. */
    private fun wallTags(rooms: List<Store.Room>) = rooms.groupBy { it.tag }.map { (tag, tagged) ->
        mapOf("tag" to tag, "name" to tag, "subTagList" to tagged.map { it.subTag }.filter { it.isNotEmpty() }.distinct()
            .map { mapOf("tag" to it, "name" to it) })
    }

    private fun roomItem(room: Store.Room, viewer: Store.User? = null) = mapOf(
        "channelId" to room.channelId, "streamChannelId" to room.channelId, "title" to room.title,
        "cover" to room.cover, "roomMode" to room.mode, "status" to if (room.live) 1 else 0, "leave" to !room.live,
        "audiences" to room.audience.size, "broadcasterInfo" to store.users[room.ownerId]?.let { userInfo(it, viewer) },
        "country" to store.users[room.ownerId]?.country, "roomType" to room.roomType.ifEmpty { null }, "price" to room.ticketPrice,
        "passwordInfo" to mapOf("needPassword" to (room.password != null)), "enableLuckyBag" to room.enableLuckyBag,
        "config" to mapOf("showJoyGame" to room.showJoyGame, "showGame" to room.showGame),
        // The header's charm and flow: the diamonds of the gifts sent in the room.
        "credit" to room.giftIncome, "diamond" to room.giftIncome,
        "gameInfo" to game(room.gameId)?.let { mapOf("gameId" to it.gameId, "gameName" to it.name, "openType" to it.openType, "gameUrl" to it.url, "gameRule" to it.rule) },
        "ludoGameInfo" to game(room.ludoGameId)?.let { sudGame(room, it) }, "monsterCrushGameInfo" to game(room.monsterCrushGameId)?.let { sudGame(room, it) },
        "callChatInfo" to mapOf("open" to room.connectOpen, "audienceType" to room.connectAudienceType), "micStatus" to room.micStatus,
        "roomMicInfoResp" to mapOf("micStatus" to room.micStatus, "maxCloseCount" to room.maxMicCloses, "curCloseCount" to room.micCloses,
            "lastCloseTime" to room.micClosedAt, "micCloseDurationSec" to room.micCloseSeconds, "canClose" to (room.micCloses < room.maxMicCloses)),
        "callTicket" to room.callTicket?.let { mapOf("itemCode" to it.itemCode, "itemName" to it.itemName, "price" to it.price.toString(),
            "callDuration" to it.callDuration, "userUnitPrice" to it.price.toString()) },
        "streamType" to if (room.streamUrl != null) 2 else 1, "streamUrl" to room.streamUrl,
    )

    private fun game(gameId: Int?) = store.games.firstOrNull { it.gameId == gameId }

    /** A SUD mini-game as a party room offers it, played in the room's channel. */
    private fun sudGame(room: Store.Room, game: Store.Game) = mapOf("mgId" to game.mgId, "name" to game.name, "roomId" to room.channelId)

    /** One party seat with its user as the room shows them (agoraUid: the user's engine account). */
    private fun seatItem(room: Store.Room, seat: Store.Seat) = mapOf(
        "sequence" to seat.sequence, "locked" to seat.locked, "mute" to seat.mute,
        "userInfo" to seat.userId?.let { store.users[it] }?.let { userInfo(it) + ("agoraUid" to it.userId) },
        "roomUserRole" to if (seat.userId != null && seat.userId == room.ownerId) "owner" else null,
        // The seat's charm: the diamonds of the gifts its user got in the room.
        "credit" to store.giftsGiven.filter { it.channelId == room.channelId && it.to == seat.userId }.sumOf { it.diamonds },
    )

    private fun seatList(room: Store.Room) = mapOf(
        "channelId" to room.channelId, "messageType" to 132, "timestamp" to System.currentTimeMillis(),
        "users" to room.seats.map { seatItem(room, it) },
    )

    /** The caller's transfer of charm to the body's toUserId (transformCredit): refused with its tips, or checked and, with [move], made. */
    private fun charmTransfer(call: Call, move: Boolean): Map<String, Any?> {
        val user = store.userOf(call.token)!!
        val body = call.json()?.asJsonObject
        val to = store.users[body?.get("toUserId")?.asString]?.takeIf { it.userId != user.userId }
            ?: return mapOf("status" to false, "tips" to "The user does not exist")
        val amount = body?.get("transformCredit")?.asString?.toLongOrNull()?.takeIf { it > 0 }
            ?: return mapOf("status" to false, "tips" to "Enter the charm to transfer")
        if (amount > (store.charm[user.userId] ?: 0L)) return mapOf("status" to false, "tips" to "Not enough charm")
        val fee = Math.ceil(amount * store.charmTransferFee / 100.0).toLong()
        if (move) {
            store.charm.merge(user.userId, -amount, Long::plus)
            store.charm.merge(to.userId, amount - fee, Long::plus)
        }
        return mapOf("status" to true, "userId" to to.userId.toLong(), "nickname" to to.nickname, "avatar" to to.avatar,
            "optCredit" to amount, "serviceChargeCredit" to fee, "realCredit" to amount - fee)
    }

    /** A queued viewer as the co-host queue lists them; the record id is the user id. */
    private fun waitUser(room: Store.Room, userId: String) = mapOf(
        "id" to userId, "sequence" to room.connectQueue.indexOf(userId) + 1, "userInfo" to store.users[userId]?.let { userInfo(it) },
    )

    private fun connectList(room: Store.Room) = mapOf(
        "channelId" to room.channelId, "messageType" to 126, "timestamp" to System.currentTimeMillis(),
        "users" to room.coHosts.mapNotNull { store.users[it] }.map {
            mapOf("userInfo" to userInfo(it), "audio" to mapOf("open" to true), "video" to mapOf("open" to false))
        },
    )

    /** The host's count of viewers waiting to co-host (127), as the server pushes it when its queue changes. */
    private fun pushWaitCount(room: Store.Room) = pushes.toUser(room.ownerId, "onCallChat", JSONObject().put("channelId", room.channelId)
        .put("messageType", 127).put("totalCount", room.connectQueue.size).put("timestamp", System.currentTimeMillis()))

    /**
     * The host takes a queued viewer on as co-host (accept) or turns them away; either way they leave the queue.
     * An accept pushes the room's new co-host list to the room, a refusal tells the viewer.
     */
    fun handleWaitConnect(room: Store.Room, userId: String?, accept: Boolean): Boolean {
        if (userId == null || !room.connectQueue.remove(userId)) return false
        pushWaitCount(room)
        if (accept) {
            room.coHosts.add(userId)
            pushes.toRoom(room.channelId, "onCallChat", JSONObject(gson.toJson(connectList(room))))
        } else {
            pushes.toUser(userId, "onCallChat", JSONObject(gson.toJson(mapOf("channelId" to room.channelId, "messageType" to 129,
                "operation" to "refuse", "toUser" to mapOf("userId" to userId), "timestamp" to System.currentTimeMillis()))))
        }
        return true
    }

    /** A party room's owner or admin invites a viewer to a free seat: the invitation waits for the answer and reaches the viewer as onPartyRoom 133. */
    fun inviteToSeat(room: Store.Room, inviterId: String, inviteeId: String): Store.PartyInvite {
        val invite = Store.PartyInvite(UUID.randomUUID().toString(), room.channelId, inviterId, inviteeId)
        store.partyInvites[invite.chatId] = invite
        val from = store.users[inviterId]!!
        pushes.toUser(inviteeId, "onPartyRoom", JSONObject(gson.toJson(mapOf("channelId" to room.channelId, "messageType" to 133, "chatId" to invite.chatId,
            "fromUser" to mapOf("userId" to from.userId, "nickname" to from.nickname, "avatar" to from.avatar, "agoraUid" to from.userId, "userType" to from.userType),
            "timestamp" to System.currentTimeMillis()))))
        return invite
    }

    /** Pushes a party room's seat list to the room, as the server does when its seats change. */
    fun pushSeats(room: Store.Room) = pushes.toRoom(room.channelId, "onPartyRoom", JSONObject(gson.toJson(seatList(room))))

    /**
     * The live rooms under the requested wall tag ("category") and sub tag ("tag", when given),
     * most watched first, one page at a time: pageId is the index the page starts at. The server's own lists the
     * user tasks ask for: "party" holds every party room, "default_live" and "category_popular" every live room.
     */
    private fun roomPage(call: Call): Any {
        val tag = call.query["category"]
        val category = call.query["tag"]
        val limit = call.query["limit"]?.toIntOrNull() ?: 20
        val from = call.query["pageId"]?.toIntOrNull() ?: 0
        val own = tag in setOf("party", "default_live", "category_popular")
        val rooms = store.rooms.values
            .filter { it.live && it.mode == (if (tag == "party") "party" else "live") }
            .filter { own || (tag.isNullOrEmpty() || it.tag == tag) && (category.isNullOrEmpty() || it.subTag == category) }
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
        call.json()?.asJsonObject?.get("payChannel")?.asString?.let { order.payChannel = it }
        store.orders[order.orderNo] = order
        // A local channel's order is paid on its pay page, which the app opens at requestUrl.
        val payPage = if (order.payChannel == "GP") null else "${baseUrl()}/pay/${order.payChannel}/${order.orderNo}"
        return ok(mapOf("orderNo" to order.orderNo, "goodsCode" to goodsCode, "tradeNo" to order.orderNo, "requestUrl" to payPage))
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

    private fun orderStatus(call: Call): Any {
        val order = store.orders[call.json()?.asJsonObject?.get("orderNo")?.asString] ?: return fail(1, "no such order")
        return ok(mapOf("orderNo" to order.orderNo, "status" to if (order.paid) 2 else 1))
    }

    /** The pay channels as the pay dialog reads them; the first is chosen at first. */
    private fun channelInfo() = mapOf(
        "channelList" to store.payChannels.map {
            mapOf("payChannel" to it.payChannel, "title" to it.title, "jumpType" to it.jumpType, "iconUrl" to "", "itemType" to 0,
                "recommendReason" to "", "presentCoinRatio" to 0, "promotionPresentCoinRatio" to 0, "presentRatio" to 0, "promotionPresentRatio" to 0)
        },
        "extra" to mapOf("chooseChannel" to store.payChannels.firstOrNull()?.payChannel.orEmpty(), "isShowTppPopout" to false, "tppJumpUrl" to "", "tppPicUrl" to ""),
    )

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
                req.get("toUserId")?.asString?.let { store.giftsGiven.add(Store.GiftGiven(sender.userId, it, cost, channelId = channelId, giftCode = giftCode)) }
                channelId?.let { store.rooms[it] }?.let {
                    it.giftIncome += cost
                    // A party room's seats show their users' charm.
                    if (it.mode == "party") pushSeats(it)
                }
                if (channelId != null) pushes.toRoom(channelId, "onLiveGiftCombo", giftMessage(sender, req, store.gifts[giftCode]))
            }
            results.add(mapOf(
                "channelId" to channelId, "comboId" to req.get("comboId")?.asString,
                "successAmount" to if (paid) amount else 0L, "failAmount" to if (paid) 0L else amount,
            ))
        }
        return ok(results)
    }

    /** The room's gift line in the app's shape: the send's combo in contentObj, the gift in its liveGiftVO. */
    private fun giftMessage(sender: Store.User, req: JsonObject, gift: Store.Gift?) = JSONObject()
        .put("linkUserData", JSONArray().put(JSONObject(listUser(sender))))
        .put("message", JSONArray().put(JSONObject()
            .put("channelId", req.get("channelId")?.asString)
            .put("fromUserId", sender.userId)
            .put("messageId", UUID.randomUUID().toString())
            .put("contentObj", JSONObject(req.toString()).put("comboEnd", req.get("comboState")?.asBoolean == false)
                .put("liveGiftVO", gift?.let { JSONObject(giftItem(it)) }))))
}
