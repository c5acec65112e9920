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
        val audience: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val startedAt = System.currentTimeMillis()
        /** The diamonds of the gifts sent in the room while it is live. */
        var giftIncome = 0L
    }

    /** A gift; activity gifts also show on the activity (ask) lists. */
    class Gift(val code: String, var name: String, var price: Long, var activity: Boolean = false)

    /** An order the app created before a store purchase; paid once a charged purchase confirmed it. */
    class Order(val orderNo: String, val userId: String, val goodsCode: String, var paid: Boolean = false)

    /** Diamond goods on sale: an order of it, once paid, credits its diamonds. */
    class Goods(val code: String, var name: String, var price: Double, var diamonds: Long)

    /** A VIP plan sold through a pay channel, valid for validity units. */
    class Plan(val code: String, var price: Double, var validity: Int, var validityUnit: String = "month", var payChannel: String = "GP")

    /** A home banner of a type, shown to users of at least minLevel. */
    class Banner(val type: Int, var pic: String, var jumpUrl: String = "", var minLevel: Int = 0)

    /** A user task under a tab: finished when progress reaches target; its reward is diamonds, claimed once. */
    class Task(val code: String, var title: String, var tab: String, var target: Long, var progress: Long = 0, var reward: Long = 0, var rewarded: Boolean = false)

    /** A diamond-to-game-diamond exchange rate the game dialogs offer. */
    class Rate(val diamond: Long, val gameDiamond: Long)

    /** A call card a user holds (type 10: free call minutes). */
    class CallCard(val name: String, var num: Int, val type: Int = 10)

    /** One diamond movement of a user, of a record type (Diamond, Task, Game, LuckGift, Other). */
    class Record(val userId: String, val type: String, val name: String, val diamonds: Long, val time: Long)

    /** One request as the server received it, for tests to look at. */
    class Recorded(val method: String, val path: String, val headers: Map<String, String>, val body: String)

    val users = ConcurrentHashMap<String, User>()
    /** Login identities (oauth type + oauth token) to user ids. */
    val identities = ConcurrentHashMap<String, String>()
    /** Session tokens issued at login, to user ids. */
    val tokens = ConcurrentHashMap<String, String>()
    /** Diamond balances by user id. */
    val balances = ConcurrentHashMap<String, Long>()
    /** Gifts by gift code. */
    val gifts = ConcurrentHashMap<String, Gift>()
    /** Rooms by channel id. */
    val rooms = ConcurrentHashMap<String, Room>()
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
    /** Invite codes to the broadcaster (user id) that hands the code out. */
    val inviteCodes = ConcurrentHashMap<String, String>()
    val goods = ConcurrentHashMap<String, Goods>()
    val plans = CopyOnWriteArrayList<Plan>()
    val banners = CopyOnWriteArrayList<Banner>()
    /** Game diamond balances by user id. */
    val gameDiamonds = ConcurrentHashMap<String, Long>()
    val rates = CopyOnWriteArrayList<Rate>()
    /** Tasks by user id. */
    val tasks = ConcurrentHashMap<String, MutableList<Task>>()
    /** Call cards by user id. */
    val callCards = ConcurrentHashMap<String, MutableList<CallCard>>()
    val records = CopyOnWriteArrayList<Record>()
    /** Orders by order number. */
    val orders = ConcurrentHashMap<String, Order>()
    /** Purchase tokens the app store has charged: none unless the run (a test) marks a purchase paid. */
    val chargedPurchases: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Uploaded objects by key. */
    val uploads = ConcurrentHashMap<String, ByteArray>()
    /** Log batches the app sent, as JSON text. */
    val logs = CopyOnWriteArrayList<String>()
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

    fun addUser(userId: String, nickname: String, diamonds: Long = 0): User {
        val user = User(userId, nickname)
        users[userId] = user
        balances[userId] = diamonds
        return user
    }

    /** Finds or registers the user of a login identity and issues a new session token. */
    fun login(identity: String): Pair<User, String> {
        val userId = identities.getOrPut(identity) {
            val id = (100000 + users.size).toString()
            addUser(id, "user$id")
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
