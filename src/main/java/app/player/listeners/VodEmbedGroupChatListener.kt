/*
 * Mirrors a Firebase Realtime Database chat node into the embedded-video player's chat list and
 * chat lock state. Each child-added event is decoded into a chatPojo and then handled one of two
 * ways: if its type is "is_chat_locked" it sets the lock state, and otherwise it is appended to
 * the activity's chatList and adapter. The activity's initialLoad flag switches between a
 * restricted mode and a live mode. The state the two modes share lives on the activity in
 * lockEvents, chatList and messageKeys. messageKeys is kept index-aligned with chatList so that a
 * child removal can find and drop the matching row.
 */
package app.player.listeners

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper
import com.myapp.android.model.chatPojo
import com.myapp.android.player.YoutubeVodEmdedActivity
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Keeps no chat data of its own; it reads and writes the activity's chat fields directly.
 */
class VodEmbedGroupChatListener(
    private val activity: YoutubeVodEmdedActivity,

    ) : ChildEventListener {

    /**
     * Each onChildAdded copies chatList, appends to the copy and writes it back. Without this
     * lock, two events that each copied a 3-item list would each write back a 4-item list, and one
     * message would be lost.
     */
    private val chatMutex = Mutex()

    override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
        // Each event is handled on its own IO coroutine, serialized by chatMutex so that updates
        // to chatList do not interleave; UI calls are switched to Main.
        CoroutineScope(Dispatchers.IO).launch { chatMutex.withLock {

            // initial load: plain messages are only taken while the list is still empty
            if (activity.initialLoad == "1") {
                try {
                    var chatPojo: chatPojo? = null
                    // A snapshot that cannot be mapped to chatPojo throws here and is caught
                    // below, so that event is dropped.
                    chatPojo = CustomClassMapper.convertToCustomClass(dataSnapshot.value, com.myapp.android.model.chatPojo::class.java)
                    if (chatPojo!=null){
                        // Events whose id is this user's id or "all" may change the lock state;
                        // events for any other id can only add chat rows.
                        if (chatPojo.id == MyApp.userId ||chatPojo.id == "all"){
                            if (chatPojo.type == "is_chat_locked"){
                                // A user whose chat_block is "1" is always put in state "2",
                                // whatever the event's message says.
                                if (activity.getUserInfo().chat_block == "1") {
                                    activity.setChatLockState("2")
                                    withContext(Dispatchers.Main) {
                                        activity.applyChatLockedState()
                                    }
                                } else if (activity.lockEvents.size ==0) {
                                    // A message of "0" unlocks (state "1"); any other value locks
                                    // (state "2").
                                    if (chatPojo.message == "0") {
                                        activity.setChatLockState("1")
                                        withContext(Dispatchers.Main) {
                                            YoutubeVodEmdedActivity.applyChatUnlockedState(activity)
                                        }
                                    } else {
                                        activity.setChatLockState("2")
                                        withContext(Dispatchers.Main) {
                                            activity.applyChatLockedState()
                                        }
                                    }
                                }
                            }else{
                                if (activity.chatList.size == 0) {
                                    val mList = ArrayList<chatPojo>()
                                    mList.add(chatPojo)
                                    val chatPojoList = activity.chatList.toMutableList()
                                    chatPojoList.addAll(mList)
                                    withContext(Dispatchers.Main) {
                                        activity.chatAdapter?.submitList(chatPojoList)
                                        // The list was empty before this append, so the new list
                                        // has one item and this scrolls to position 0.
                                        activity.binding!!.recyclerView.scrollToPosition(chatPojoList.size - 1)
                                    }
                                    // The key is appended right after the list is replaced, so
                                    // messageKeys[i] stays paired with chatList[i].
                                    activity.updateChatList(chatPojoList)
                                    // A null key adds a row without a key, after which the two
                                    // sizes differ and onChildRemoved stops removing anything.
                                    dataSnapshot.key?.let { activity.messageKeys.add(it) }
                                }
                            }
                        }else{
                            // For events addressed to another id, lock events are skipped, and
                            // plain messages follow the same empty-list rule as above.
                            if (chatPojo.type != "is_chat_locked" && activity.chatList.size == 0) {
                                val mList = ArrayList<chatPojo>()
                                mList.add(chatPojo)
                                val chatPojoList = activity.chatList.toMutableList()
                                chatPojoList.addAll(mList)
                                withContext(Dispatchers.Main) {
                                    activity.chatAdapter?.submitList(chatPojoList)
                                    activity.binding!!.recyclerView.scrollToPosition(chatPojoList.size - 1)
                                }
                                activity.updateChatList(chatPojoList)
                                dataSnapshot.key?.let { activity.messageKeys.add(it) }
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Runs after every event in this mode, including ones that were skipped or threw.
                activity.setLoadingState("0")
            } else {
                try {
                    var chatPojo: chatPojo? = null
                    chatPojo = CustomClassMapper.convertToCustomClass(dataSnapshot.value, com.myapp.android.model.chatPojo::class.java)
                    if (chatPojo != null) {
                        if (chatPojo.id == MyApp.userId ||chatPojo.id == "all"){
                            if (chatPojo.type == "is_chat_locked"){
                                if (activity.getUserInfo().chat_block == "1") {
                                    activity.setChatLockState("2")
                                    withContext(Dispatchers.Main) {
                                        activity.applyChatLockedState()
                                    }
                                } else {
                                    if (chatPojo.message == "0") {
                                        activity.setChatLockState("1")
                                        // Recording the event here is what makes the initial-load
                                        // branch ignore later lock events.
                                        activity.lockEvents.add(chatPojo)
                                        withContext(Dispatchers.Main) {
                                            YoutubeVodEmdedActivity.applyChatUnlockedState(activity)
                                        }
                                    } else {
                                        activity.setChatLockState("2")
                                        activity.lockEvents.add(chatPojo)
                                        withContext(Dispatchers.Main) {
                                            activity.applyChatLockedState()
                                        }
                                    }
                                }
                            }else{
                                // In live mode every plain message for this user or "all" is
                                // appended, with no size check.
                                val mList = ArrayList<chatPojo>()
                                mList.add(chatPojo)
                                val chatPojoList = activity.chatList.toMutableList()
                                chatPojoList.addAll(mList)
                                withContext(Dispatchers.Main) {
                                    activity.chatAdapter?.submitList(chatPojoList)
                                }
                                activity.updateChatList(chatPojoList)
                                dataSnapshot.key?.let { activity.messageKeys.add(it) }
                            }
                        }else{
                            // Plain messages for other ids are appended as well; only their lock
                            // events are ignored.
                            if (chatPojo.type != "is_chat_locked") {
                                val mList = ArrayList<chatPojo>()
                                mList.add(chatPojo)
                                val chatPojoList = activity.chatList.toMutableList()
                                chatPojoList.addAll(mList)
                                withContext(Dispatchers.Main) {
                                    activity.chatAdapter?.submitList(chatPojoList)
                                }
                                activity.updateChatList(chatPojoList)
                                dataSnapshot.key?.let { activity.messageKeys.add(it) }
                            }
                        }
                        // This scrolls to the current end of the list for every parsed event,
                        // including lock events and ignored ones, on the main thread (a view
                        // touched from the IO thread throws and stops the list's layout).
                        withContext(Dispatchers.Main) {
                            // If chatList is empty, the position passed here is -1.
                            activity.binding!!.recyclerView.scrollToPosition(activity.chatList.size - 1)
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        }
    }

    override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {

    }

    override fun onChildRemoved(dataSnapshot: DataSnapshot) {
        // Removal relies on index alignment, so when the two sizes differ the event is ignored.
        if (activity.messageKeys.size == activity.chatList.size) {
            val deletedKey = dataSnapshot.key
            // idx is -1 when no key matches, and the idx > -1 check below then skips the removal.
            val idx: Int = activity.messageKeys.withIndex()
                .firstOrNull { (_, value) -> deletedKey == value }?.index ?: -1
            if (idx > -1) {
                val chatArrayList = activity.chatList.toMutableList()
                // Example: with keys [a, b, c], removing key b gives idx 1, so entry 1 is dropped
                // from both lists.
                activity.messageKeys.removeAt(idx)
                chatArrayList.removeAt(idx)
                // Unlike onChildAdded, this runs on the thread that delivers the callback and does
                // not take chatMutex.
                activity.chatAdapter?.submitList(chatArrayList)
                activity.updateChatList(chatArrayList)
            }
        }
    }

    override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {}

    override fun onCancelled(databaseError: DatabaseError) {
    }
}
