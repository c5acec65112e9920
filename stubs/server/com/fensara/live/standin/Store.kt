/*
 * Stand-in for the app backend's data: the in-memory store the server stand-in (StandInServer)
 * answers from. The run that starts the server seeds it (users, balances, rooms, replies).
 */
package com.fensara.live.standin

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Store {
    /** userType 2 is a broadcaster (anchor); region is the live-wall region the user belongs to. */
    class User(
        val userId: String,
        var nickname: String,
        var country: String = "US",
        var region: String = "GLOBAL",
        var userType: Int = 1,
        var level: Int = 1,
        var about: String = "",
        var language: String = "",
    ) {
        /** The profile the user saved at first registration: 1 male, 2 female; 0 before. */
        var gender = 0
        var birthday = ""
        var avatar = ""
        /** The contacts a broadcaster's profile shows. */
        var whatsApp = ""
        var email = ""
        /** The broadcaster whose invite code the user bound, if any. */
        var invitedBy: String? = null
        /** The install referrer the user's device submitted, per service ("api", "live"). */
        val referrers = ConcurrentHashMap<String, String>()
    }

    /** A room on the live walls: mode "live" or "party", shown under tag / subTag of its region. */
    class Room(
        val channelId: String,
        val ownerId: String,
        var title: String,
        var mode: String = "live",
        var region: String = "GLOBAL",
        var tag: String = "hot",
        var subTag: String = "",
        var cover: String = "",
        var live: Boolean = true,
    ) {
        /** "game" for a game room (a live room whose host plays a game), "ticket" for a room viewers pay ticketPrice diamonds to watch. */
        var roomType = ""
        var ticketPrice: Long? = null
        /** The viewers who paid a ticket room's ticket. */
        val ticketPayers: MutableSet<String> = ConcurrentHashMap.newKeySet()
        /** The play URL of a room its host streams over RTMP; null for a room streamed over RTC. */
        var streamUrl: String? = null
        val audience: MutableSet<String> = ConcurrentHashMap.newKeySet()
        /** The viewers the room put out, with the reason: asking for the room again, they get the kick notice instead. */
        val kickedOut = ConcurrentHashMap<String, String>()
        /** A party room's seats, by sequence from 0. */
        val seats = (0 until 10).map { Seat(it) }
        /** A party room's password; null when anyone may enter. */
        var password: String? = null
        /** The code of the party background the room uses (Store.partyBgs); null for none. */
        var bgCode: String? = null
        /** The users the owner made the room's admins. */
        val admins: MutableSet<String> = ConcurrentHashMap.newKeySet()
        /** Whether the room offers lucky bags (its menu item, tip and bag list). */
        var enableLuckyBag = false
        /** Whether the room offers its game list (the party input bar's game button). */
        var showJoyGame = false
        /** Whether the party room offers the lucky spin (its input bar's button). */
        var showGame = false
        /** The game (Store.games) a game room's host plays; a party room's Ludo and Monster crush (sud_sdk games), if it offers them. */
        var gameId: Int? = null
        var ludoGameId: Int? = null
        var monsterCrushGameId: Int? = null
        /** The viewers who reported over the socket that they are still watching. */
        val watching: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val startedAt = System.currentTimeMillis()
        /** The diamonds of the gifts sent in the room while it is live. */
        var giftIncome = 0L
        /** Co-hosting: whether the host lets viewers ask (connectOpen), who may (audienceType 1 anyone, 2 fans only). */
        var connectOpen = true
        var connectAudienceType = 1
        /** The host's mic as the host set it: 1 open, 0 closed; a close lasts micCloseSeconds, at most maxMicCloses a live. */
        var micStatus = 1
        var micCloses = 0
        var micClosedAt: Long? = null
        var micCloseSeconds = 300L
        var maxMicCloses = 3
        /** The viewers waiting to co-host, in the order they asked, and those the host accepted. */
        val connectQueue = CopyOnWriteArrayList<String>()
        val coHosts = CopyOnWriteArrayList<String>()
        /** The call gift a viewer sends to call the host privately (a paid video call), if the room offers one. */
        var callTicket: CallTicket? = null
        /** The RTC uid the host reported on joining the room's channel (submitAgoraInfo); null until it did. */
        var hostAgoraUid: String? = null
    }

    /** A call gift: its price in diamonds buys a private call of callDuration seconds. */
    class CallTicket(val itemCode: String, val itemName: String, val price: Long, val callDuration: Int = 300)
    /** A private gift call by channel name; status Wait until the host answers (Init), the call runs (Chatting) or ends otherwise. */
    class GiftCall(val channelName: String, val callerId: String, val hostId: String, var status: String = "Wait") {
        val startedAt = System.currentTimeMillis()
        /** The caller's rating once back in the room: 1 good, 0 bad. */
        var evaluation: Int? = null
        /** The RTC uids reported as joined to the call's channel (joinGiftCallChannel). */
        val joinedUids = java.util.concurrent.CopyOnWriteArrayList<String>()
        /** Why the call was hung up (hangupGiftCall's handUpReason), once it was. */
        var hangupReason: Int? = null
    }
    val giftCalls = ConcurrentHashMap<String, GiftCall>()

    /** A party room seat: the user on it (if any), locked against taking, muted by the room's managers. */
    /** A party room background: free ones any room's owner or admin may use. */
    class PartyBg(val code: String, var name: String, var img: String, var free: Boolean = true)

    class Seat(val sequence: Int, var userId: String? = null, var locked: Boolean = false, var mute: Boolean = false)

    /** A gift; activity gifts also show on the activity (ask) lists. */
    class Gift(val code: String, var name: String, var price: Long, var activity: Boolean = false) {
        /** The gift panel tab it is listed under, and the url of its full-screen SVGA effect, if any. */
        var tag = "hot"
        var animation = ""
    }
    /** A floating barrage: type 143 flies in its room only, 144 and 145 on every screen. */
    class Barrage(val channelId: String?, val type: Int, val content: String, val fromUserId: String, val time: Long = System.currentTimeMillis()) {
        val clientIdentifier = UUID.randomUUID().toString()
    }

    /** An order the app created before a store purchase; paid once a charged purchase confirmed it. */
    class Order(val orderNo: String, val userId: String, val goodsCode: String, var paid: Boolean = false) {
        /** The channel the order is paid through: "GP" (Play) or a local payment channel. */
        var payChannel = "GP"
    }

    /** A payment channel the pay dialog offers (jumpType 0: its page opens in the app's web view). */
    class PayChannel(val payChannel: String, var title: String, var jumpType: Int = 0)

    /** A timed special offer of goods: bought at most capable times until endsAt (epoch ms). */
    class Offer(val code: String, var name: String, var price: Double, var originalPrice: Double, var coins: Int, var capable: Int, var endsAt: Long)

    /** An aristocrat rank, bought with diamonds for validHours at a time. */
    class Aristocrat(val id: Long, var name: String, var level: Int, var diamondPrice: Long, var validHours: Int)

    /** A country or region a profile can name: its code, English name, and whether the picker lists it under "hot" too. */
    class Country(val code: String, val en: String, val hot: Boolean = false)

    /** A returning user's reward: diamonds and decorators (type 1 avatar pendant, 2 speech bubble, 3 approach effect) for days. */
    class ReturnReward(val diamonds: Long, val decorators: List<RewardDecorator>)
    class RewardDecorator(val type: Int, val name: String, val days: Int)

    /** The first-recharge offer: goods offered to users with no paid order yet, its extra rewards, and seconds left. */
    class FirstRecharge(val goodsCode: String, var rewards: List<String>, var seconds: Long)

    /** A diamond reseller's level (code as the seller screens know it, e.g. "1001" gold). */
    class Reseller(var levelCode: String, var levelName: String)

    /** Diamonds a reseller sold (transferred) to a buyer. */
    class Sale(val sellerId: String, val buyerId: String, val diamonds: Long, val time: Long)

    /** A promotion of diamond goods, with the extra gift value it advertises. */
    class Promotion(val goodsCode: String, var giftValue: String)

    /** A broadcaster's paid photo or video (by its url), unlocked for coins. */
    class Media(val mediaId: String, val ownerId: String, var coins: Long)

    /** Diamond goods on sale: an order of it, once paid, credits its diamonds. */
    class Goods(val code: String, var name: String, var price: Double, var diamonds: Long)

    /** A VIP plan sold through a pay channel, valid for validity units. */
    class Plan(val code: String, var price: Double, var validity: Int, var validityUnit: String = "month", var payChannel: String = "GP")

    /** A home banner of a type, shown to users of at least minLevel. */
    class Banner(val type: Int, var pic: String, var jumpUrl: String = "", var minLevel: Int = 0)

    /** A user task under a tab: finished when progress reaches target; its reward is diamonds, claimed once. */
    class Task(val code: String, var title: String, var tab: String, var target: Long, var progress: Long = 0, var reward: Long = 0, var rewarded: Boolean = false) {
        /** Where its Go button leads (recharge, play_games, credit_page, start_live_page, h5, enter_party_room ...), the game or link it names, and the line under its title. */
        var action = ""
        var gameId = ""
        var gameName = ""
        var link = ""
        var description = ""
    }

    /** A diamond-to-game-diamond exchange rate the game dialogs offer. */
    class Rate(val diamond: Long, val gameDiamond: Long)

    /** A call card a user holds (type 10: free call minutes). */
    class CallCard(val name: String, var num: Int, val type: Int = 10)

    /** One diamond movement of a user, of a record type (Diamond, Task, Game, LuckGift, Other). */
    class Record(val userId: String, val type: String, val name: String, val diamonds: Long, val time: Long)

    /** A gift pack a user holds, to send in IM: amount packs left (-1: unlimited). */
    class GiftPack(val code: String, var name: String, var amount: Long)

    /** A new user's welcome: the gifts the new-user guide grants, a free lucky-draw ticket, gifts (by code) offered at a diamond price. */
    class Newcomer(val rewards: List<GiftPack> = emptyList(), var ticket: GiftPack? = null, val discounts: MutableMap<String, Long> = ConcurrentHashMap())

    /** A charm-to-diamond exchange the charm wallet offers. */
    class CharmRate(val credit: Long, val diamond: Long)

    /** One request as the server received it, for tests to look at. */
    class Recorded(val method: String, val path: String, val headers: Map<String, String>, val body: String)

    /**
     * A lucky bag a user sent into a room: amount diamonds shared among quantity grabbers, open once
     * opensAt has passed; grabs holds the diamonds each grabber got.
     */
    class LuckyBag(val id: Long, val senderId: String, val channelId: String, val type: String, val amount: Long, val quantity: Int, val opensAt: Long) {
        val grabs = ConcurrentHashMap<String, Long>()
        val left get() = amount - grabs.values.sum()
    }

    /** The amounts, quantities and countdowns (seconds) the lucky-bag send page offers. */
    class LuckyBagConfig(val amounts: List<Long>, val quantities: List<Int>, val countdowns: List<Int>)

    /** A game the rooms offer, opened by openType (web, sdk, sud_sdk, lucky_spin, turntable); playable from minLevel. */
    class Game(val gameId: Int, var name: String, var openType: String, var minLevel: Int = 0, var url: String = "") {
        /** Its rules (a game room's rules dialog) and, for a sud_sdk game, its mini-game id. */
        var rule = ""
        var mgId = ""
    }

    /**
     * A room's turntable (super winner) round: the owner starts it at an entrance fee (stage join), players pay the fee
     * to join, the owner moves it on to add_bet, and when betUntil passes the wheel picks a winner (stage end), who gets
     * the pool. bets holds each player's fee plus bets; version counts the changes.
     */
    class Turntable(val gameLogId: Long, val channelId: String, val entranceFee: Long) {
        var stage = "join"
        var version = 1L
        var betUntil = 0L
        var winner: String? = null
        val bets = java.util.concurrent.ConcurrentSkipListMap<String, Long>()
        val flows = CopyOnWriteArrayList<Pair<String, Long>>()
    }

    val users = ConcurrentHashMap<String, User>()
    /** Login identities (oauth type + oauth token) to user ids. */
    val identities = ConcurrentHashMap<String, String>()
    /** Session tokens issued at login, to user ids. */
    val tokens = ConcurrentHashMap<String, String>()
    /** Diamond balances by user id. */
    val balances = ConcurrentHashMap<String, Long>()
    /** Gifts by gift code. */
    val gifts = ConcurrentHashMap<String, Gift>()
    val barrages = CopyOnWriteArrayList<Barrage>()
    /** The price in diamonds of sending a barrage of each type (143 room, 144 VIP, 145 special), as the barrage items state it. */
    val barragePrices = ConcurrentHashMap<Int, Long>()
    /** Rooms by channel id. */
    val rooms = ConcurrentHashMap<String, Room>()
    /** The countries and regions the country picker offers. */
    val countries = CopyOnWriteArrayList<Country>()
    /** The party room backgrounds on offer. */
    val partyBgs = CopyOnWriteArrayList<PartyBg>()
    /** The users each user blocked, by user id. */
    val blocks = ConcurrentHashMap<String, MutableSet<String>>()
    /** A chat/room emoji, locked below unlockLevel. */
    class Emoji(val code: String, var url: String = "", var unlockLevel: Int = 0)

    val emojis = CopyOnWriteArrayList<Emoji>()
    /** The users each user follows, by user id. */
    val follows = ConcurrentHashMap<String, MutableSet<String>>()
    /** The languages a profile may name. */
    val languages = CopyOnWriteArrayList<String>()
    /** The feedback types offered under each category (customer_service, report_complaints). */
    val feedbackTypes = ConcurrentHashMap<String, List<String>>()
    /** Feedback and reports the users sent: the sender's user id and the submitted JSON. */
    val feedback = CopyOnWriteArrayList<Pair<String, String>>()
    /** Greetings each limited user may still send; a user without an entry chats without greeting. */
    val greetingsLeft = ConcurrentHashMap<String, Int>()
    /** "from>to" for each greeting sent. */
    val greetings: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** RTC tokens issued for joining a channel, to the channel id. */
    val rtcTokens = ConcurrentHashMap<String, String>()
    /** The app's dynamic config and strategy switches as the server hands them out. */
    val dynamicConfig = ConcurrentHashMap<String, Any>()
    val strategy = ConcurrentHashMap<String, Any>()
    /** An offer to move to another app: its package, icon and the coins it rewards. */
    class Migration(val pkgName: String, var icon: String = "", var rewardCoins: Int = 0, var url: String = "")
    /** Migration offers by user id. */
    val migrations = ConcurrentHashMap<String, Migration>()
    /** The translator's dictionary: by target language, each text's translation. */
    val translations = ConcurrentHashMap<String, MutableMap<String, String>>()
    /** Invite codes to the broadcaster (user id) that hands the code out. */
    val inviteCodes = ConcurrentHashMap<String, String>()
    /** An agency (guild): its ids, the agent who runs it and a WhatsApp contact. */
    class Agency(val guildId: String, val guildUid: String, val agent: User, val whatsApp: String = "")
    /** The agency each user belongs to, by user id. */
    val agencies = ConcurrentHashMap<String, Agency>()
    /** An agency rank level: agencies whose week's gift income (diamonds their members received) reaches minCredit, up to the next level's. */
    class AgencyLevel(val name: String, val rank: Int, val minCredit: Long)
    val agencyLevels = CopyOnWriteArrayList<AgencyLevel>()
    /** A user's place in a finished activity rank (type 1 weekly, 2 monthly): its cycle, the place and the charm earned in it. */
    class ActivityRanking(val userId: String, val cycle: String, val ranking: Int, val credit: Long, val type: Int = 1, var iconUrl: String = "")
    val activityRankings = CopyOnWriteArrayList<ActivityRanking>()
    /** A group chat: its name, owner, members (user ids), close time (0: open) and the questions members can ask. */
    class Group(val groupId: String, val name: String, val ownerId: String, var closeTime: Long = 0, val questions: List<String> = emptyList()) {
        val members = CopyOnWriteArrayList<String>()
    }
    val groups = ConcurrentHashMap<String, Group>()
    /** A business developer's gift commission (charm of the gifts their invitees received) today and yesterday, and whether yesterday's was collected. */
    class Commission(var today: Long = 0, var yesterday: Long = 0, var collected: Boolean = false)
    /** Commissions by user id: the users who have one are business developers. */
    val commissions = ConcurrentHashMap<String, Commission>()
    val goods = ConcurrentHashMap<String, Goods>()
    val plans = CopyOnWriteArrayList<Plan>()
    val banners = CopyOnWriteArrayList<Banner>()
    /** An activity banner at a display position (HomePagePopup, GuildNavigation ...); its skip type and info say what a tap opens. */
    class ActivityBanner(val id: String, val position: String, val skipType: String, val skipInfo: String, val displayMode: String = "EveryTime")
    val activityBanners = CopyOnWriteArrayList<ActivityBanner>()
    /** Game diamond balances by user id. */
    val gameDiamonds = ConcurrentHashMap<String, Long>()
    val rates = CopyOnWriteArrayList<Rate>()
    /** Tasks by user id. */
    val tasks = ConcurrentHashMap<String, MutableList<Task>>()
    /** Call cards by user id. */
    val callCards = ConcurrentHashMap<String, MutableList<CallCard>>()
    val records = CopyOnWriteArrayList<Record>()
    /** Gift packs by user id, and the packs sent: sender, receiver, pack code. */
    val giftPacks = ConcurrentHashMap<String, MutableList<GiftPack>>()
    /** Newcomer welcomes by user id. */
    val newcomers = ConcurrentHashMap<String, Newcomer>()
    val giftPacksSent = CopyOnWriteArrayList<Triple<String, String, String>>()
    /** Violations moderators reported: the room's channel id and the content type ("photo", "live"). */
    val violations = CopyOnWriteArrayList<Pair<String, String>>()
    /** The reasons offered when setting a room relation, by relation ("blacklist", "mute"). */
    val relationReasons = ConcurrentHashMap<String, List<String>>()
    /** Charm exchanges on offer; charm credit, today's charm exchanges and the charm exchanged today by user id; the daily caps on their count and on the charm (null: none). */
    val charmRates = CopyOnWriteArrayList<CharmRate>()
    val charm = ConcurrentHashMap<String, Long>()
    val charmExchangesToday = ConcurrentHashMap<String, Int>()
    val charmExchangedToday = ConcurrentHashMap<String, Long>()
    var charmDayExchangeCap: Int? = null
    var charmDayAmountCap: Long? = null
    /** The users whose charm wallet offers transfers to other users, and the fee a transfer keeps (percent). */
    val charmTransferers: MutableSet<String> = ConcurrentHashMap.newKeySet()
    var charmTransferFee = 5f
    /** Orders by order number. */
    val orders = ConcurrentHashMap<String, Order>()
    val payChannels = CopyOnWriteArrayList<PayChannel>()
    /** Recharge-link invitations an agent handed out, to the agent's user id. */
    val invitations = ConcurrentHashMap<String, String>()
    val offers = CopyOnWriteArrayList<Offer>()
    val aristocrats = CopyOnWriteArrayList<Aristocrat>()
    /** The aristocrat ranks each user holds: aristocrat id to expiry (epoch ms), by user id. */
    val userAristocrats = ConcurrentHashMap<String, MutableMap<Long, Long>>()
    var firstRecharge: FirstRecharge? = null
    /** Running promotions, in the order the promotion dialog shows them. */
    val promotions = CopyOnWriteArrayList<Promotion>()
    /** Resellers by user id, and their sales. */
    val resellers = ConcurrentHashMap<String, Reseller>()
    val sales = CopyOnWriteArrayList<Sale>()
    /** Rewards waiting for returning users, by user id; claimed once. */
    val returnRewards = ConcurrentHashMap<String, ReturnReward>()
    /** Paid media by media id; "userId>mediaId" for each media a user unlocked. */
    val media = ConcurrentHashMap<String, Media>()
    val unlocks: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Purchase tokens the app store has charged: none unless the run (a test) marks a purchase paid. */
    val chargedPurchases: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Uploaded objects by key. */
    val uploads = ConcurrentHashMap<String, ByteArray>()
    /** Log batches the app sent, as JSON text. */
    val logs = CopyOnWriteArrayList<String>()
    val luckyBags = CopyOnWriteArrayList<LuckyBag>()
    var luckyBagConfig = LuckyBagConfig(listOf(100L, 500L), listOf(5, 10), listOf(0, 60))
    val games = CopyOnWriteArrayList<Game>()
    /** Turntable rounds by channel id; the entrance fees and bet amounts the game offers. */
    val turntables = ConcurrentHashMap<String, Turntable>()
    val turntableFees = CopyOnWriteArrayList(listOf(100L, 500L))
    val turntableBets = CopyOnWriteArrayList(listOf(10L, 50L))
    val requests = CopyOnWriteArrayList<Recorded>()
    /** A customer-service FAQ entry: the question the greeting lists and its answer. */
    class Faq(val question: String, val answer: String)
    /** The customer-service greeting and the FAQ under it. */
    var csGreeting = ""
    val faqs = CopyOnWriteArrayList<Faq>()
    /** Data to answer a path with, for paths that have no handler of their own. */
    val replies = ConcurrentHashMap<String, Any>()
    /** The key pair whose public half the config hands out for the telemetry m_id. */
    val logKeys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()

    /** A decoration a user owns: decorator type 1 avatar frame, 2 chat bubble, 3-5 cars, 8 card, 9 entrance; worn once put on. */
    class Decorator(val code: String, var name: String, val type: Int, var worn: Boolean = false)
    /** Decorations by owner user id. */
    val decorators = ConcurrentHashMap<String, MutableList<Decorator>>()

    /** Diamonds one user gave another in gifts, and when (in which room, which gift): what the charm and wealth ranks and a room's income add up. */
    class GiftGiven(val from: String, val to: String, val diamonds: Long, val time: Long = System.currentTimeMillis(), val channelId: String? = null, val giftCode: String? = null)
    val giftsGiven = CopyOnWriteArrayList<GiftGiven>()
    /** The chat lines sent in each room (saveChatMessage), by channel id, oldest first. */
    val roomChats = ConcurrentHashMap<String, CopyOnWriteArrayList<com.google.gson.JsonObject>>()

    /** A PK invitation one host sent another, by invite record id, until the invited host answers it. */
    class PkInvite(val recordId: String, val inviterId: String, val inviteeId: String, val seconds: Long = 300)
    val pkInvites = ConcurrentHashMap<String, PkInvite>()
    /** A party seat invitation a room's manager sent a viewer, by chat id, until the viewer answers it. */
    class PartyInvite(val chatId: String, val channelId: String, val inviterId: String, val inviteeId: String)
    val partyInvites = ConcurrentHashMap<String, PartyInvite>()

    /** A PK battle of two hosts, by pk result id; each side's points are the gift diamonds it got while it ran; after its end it settles (shows the result) for [settleMillis]. */
    class Pk(val pkResultId: Long, val inviteeId: String, val inviterId: String, val begTime: Long, var endTime: Long, val settleMillis: Long = 60_000) {
        /** The host that ran away from the PK, which ends it. */
        var escapeUserId: String? = null
        /** The hosts whose audio their rival turned off (PK menu). */
        val audioOff: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }
    val pks = ConcurrentHashMap<Long, Pk>()

    /** A host's PK settings: the length of the PKs it invites to (seconds, one of [pkDurations]) and which invitations it takes. */
    class PkSetting(var duration: Long, var acceptRandom: Boolean = true, var acceptFriends: Boolean = true)
    val pkSettings = ConcurrentHashMap<String, PkSetting>()
    /** The hosts waiting for a random PK rival, by user id, with their match id. */
    val pkMatching = ConcurrentHashMap<String, Long>()
    /** The PK lengths (seconds) a host may choose from. */
    val pkDurations = CopyOnWriteArrayList(listOf(300L, 600L, 900L))

    /** The host task versions the task entry's red dot compares (hostTaskVersion, hostPkTaskVersion, callChatTaskVersion); a new version marks new tasks. */
    val taskVersions = ConcurrentHashMap<String, Long>()
    /** A host's live-hours task: the live minutes it asks for and those done; closing the room while it is unfinished warns the host. */
    class LiveHourTask(val needMinutes: Long, var doneMinutes: Long = 0)
    /** Live-hours tasks by host user id. */
    val liveHourTasks = ConcurrentHashMap<String, LiveHourTask>()
    /** The pop-ups (id, type) each user reported as shown (submitPopupConsume), by user id. */
    val popupsConsumed = ConcurrentHashMap<String, MutableList<Pair<String, String>>>()

    /** A reach pop-up configured for a scene (e.g. app_launch): its picture leads to a page (pageType app/web, pageUrl). */
    class Reach(val configId: Long, val scene: String, var imageUrl: String = "", var pageType: String = "app", var pageUrl: String = "", var pageParams: Map<String, String> = emptyMap())
    val reaches = CopyOnWriteArrayList<Reach>()
    /** The reach configs each user has been shown (confirmed), by user id. */
    val reachesShown = ConcurrentHashMap<String, MutableSet<Long>>()

    /** Free gifts one user gave a host, and when: what the free-gift rank counts. */
    class FreeGiftGiven(val from: String, val to: String, val count: Int, val time: Long = System.currentTimeMillis())
    val freeGiftsGiven = CopyOnWriteArrayList<FreeGiftGiven>()

    /** The gift viewers get free by watching a room: a claim each [stayDuration] seconds, at most [maxPerDay] claims a day. */
    class FreeGiftOffer(val giftCode: String, val stayDuration: Int = 60, val maxPerDay: Int = 10)
    var freeGiftOffer: FreeGiftOffer? = null
    /** The free gifts each user holds (claimed, not yet given), and each claim (user id, time). */
    val freeGiftsOwned = ConcurrentHashMap<String, Int>()
    val freeGiftClaims = CopyOnWriteArrayList<Pair<String, Long>>()

    fun addUser(userId: String, nickname: String, diamonds: Long = 0): User {
        val user = User(userId, nickname)
        users[userId] = user
        balances[userId] = diamonds
        return user
    }

    /** Finds or registers the user of a login identity and issues a new session token. */
    fun login(identity: String): Pair<User, String> {
        // An identity whose user was deleted registers afresh, under an id no user or identity holds.
        val userId = identities[identity]?.takeIf { users.containsKey(it) } ?: run {
            val id = generateSequence(100000 + users.size) { it + 1 }.map { it.toString() }.first { !users.containsKey(it) && !identities.containsValue(it) }
            addUser(id, "user$id")
            identities[identity] = id
            id
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = userId
        return users[userId]!! to token
    }

    /** The ids of the users who follow userId. */
    fun fansOf(userId: String): List<String> = follows.filterValues { userId in it }.keys.sorted()

    fun userOf(token: String?): User? = token?.let { tokens[it] }?.let { users[it] }

    fun addGift(code: String, name: String, price: Long, activity: Boolean = false): Gift =
        Gift(code, name, price, activity).also { gifts[code] = it }

    /** Opens a room owned by the user, in the owner's region. */
    fun addRoom(owner: User, title: String, mode: String = "live", tag: String = "hot", subTag: String = ""): Room {
        val room = Room(UUID.randomUUID().toString(), owner.userId, title, mode, owner.region, tag, subTag)
        rooms[room.channelId] = room
        return room
    }
}
