/*
 * Mirrors a realtime database chat node into the activity's message list and chat-lock status.
 * Each added child is decoded into a chatPojo inside an IO coroutine. A mutex serializes these
 * coroutines. Lock records ("is_chat_locked") switch the lock status and the locked or unlocked
 * view on the main thread. Other records are appended to a copy of messageList, submitted to
 * chatAdapter, stored back through updateMessageList, and their keys are appended to messageKeys
 * so both lists share indices. onChildRemoved depends on that alignment to drop the matching
 * message by key.
 */
package app.player.listeners

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper
import com.myapp.android.model.chatPojo
import com.myapp.android.player.YoutubeEmdedActivity
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class MessageChildListener(val activity: YoutubeEmdedActivity) : ChildEventListener {

    /**
     * Shared by every onChildAdded coroutine of this listener, so each read-copy-append-store of
     * messageList and messageKeys finishes before the next one starts.
     */
    private val mutex = Mutex()

    override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
        // A new scope is created per callback, so the decoding and list work leave the calling
        // thread and only view calls switch back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {

            /**in load state "1" messages are only added to an empty list*/
            if (activity.loadState != "1") {
                try {
                    val vm = CustomClassMapper.convertToCustomClass(dataSnapshot.value, chatPojo::class.java)

                    if (vm != null) {
                        // Lock records only count when addressed to this user or to "all"; lock
                        // records for other ids are dropped by the check in the else branch.
                        if (vm.id == MyApp.userId || vm.id == "all") {

                            /**check chat is locked by admin or not*/
                            if (vm.type == "is_chat_locked") {

                                /**user blocked from app*/
                                if (activity.getUserData().chat_block == "1") {
                                    activity.updateChatStatus("2")
                                    withContext(Dispatchers.Main) {
                                        activity.showChatLocked()
                                    }
                                }

                                /**chat is unlocked by admin*/
                                else if (vm.message == "0") {
                                    activity.updateChatStatus("1")
                                    activity.lockMessageList.add(vm)

                                    withContext(Dispatchers.Main) {
                                        YoutubeEmdedActivity.showChatUnlocked(activity)
                                    }
                                }
                                /**chat is locked by admin*/
                                else {
                                    activity.updateChatStatus("2")
                                    activity.lockMessageList.add(vm)
                                    withContext(Dispatchers.Main) {
                                        activity.showChatLocked()
                                    }
                                }
                            }
                            /**user messages*/
                            else {
                                // A fresh copy is built and submitted, so the list the adapter
                                // already holds is not changed in place.
                                val youTubeListdata = activity.messageList.toMutableList()
                                youTubeListdata.add(vm)

                                withContext(Dispatchers.Main) {
                                    activity.chatAdapter?.submitList(youTubeListdata)
                                }
                                // The key is appended right after the message, which keeps
                                // messageKeys[i] paired with messageList[i]. A null key skips the
                                // append, the sizes then differ, and onChildRemoved removes
                                // nothing from then on.
                                activity.updateMessageList(youTubeListdata)
                                dataSnapshot.key
                                    ?.let { j -> activity.messageKeys.add(j) }

                            }
                        }
                        /**other messages except user*/
                        else {
                            if (vm.type != "is_chat_locked") {
                                val youTubeListdata = activity.messageList.toMutableList()
                                youTubeListdata.add(vm)
                                withContext(Dispatchers.Main) {
                                    activity.chatAdapter?.submitList(youTubeListdata)
                                }
                                activity.updateMessageList(youTubeListdata)
                                dataSnapshot.key?.let { j -> activity.messageKeys.add(j) }
                            }
                        }

                        // Scrolls to the count of messages after this update, so the newest item
                        // stays in view; on the main thread (a view touched from the IO coroutine
                        // throws and stops the list's layout).
                        withContext(Dispatchers.Main) {
                            // Runs for every decoded record, including lock records and skipped
                            // ones, and reads messageList after updateMessageList. For example,
                            // after a third message is stored the size is 3 and index 2 is shown.
                            activity.binding!!.commentList.scrollToPosition(activity.messageList.size - 1)
                        }
                    }


                } catch (e: Exception) {
                    // Decoding or view errors are only printed, so one bad snapshot doesn't stop
                    // later callbacks.
                    e.printStackTrace()
                }
            } else {
                try {
                    val vm = CustomClassMapper.convertToCustomClass(dataSnapshot.value, chatPojo::class.java)

                    if (vm != null) {


                        if (vm.id == MyApp.userId || vm.id == "all") {

                            /**check chat is locked by admin or not*/
                            if (vm.type == "is_chat_locked") {

                                /**user blocked from app*/
                                if (activity.getUserData().chat_block == "1") {
                                    activity.updateChatStatus("2")
                                    withContext(Dispatchers.Main) {
                                        activity.showChatLocked()
                                    }
                                }

                                /**lock state set by admin, applied only once*/
                                else {

                                    // In the load state, the admin lock is applied only if no lock
                                    // record has been stored yet. This branch never adds to
                                    // lockMessageList, so it does not count for later checks.
                                    if (activity.lockMessageList.size == 0) {
                                        if (vm.message == "0") {
                                            activity.updateChatStatus("1")
                                            withContext(Dispatchers.Main) {
                                                YoutubeEmdedActivity.showChatUnlocked(activity)
                                            }
                                        } else {
                                            activity.updateChatStatus("2")
                                            withContext(Dispatchers.Main) {
                                                activity.showChatLocked()
                                            }
                                        }
                                    }
                                }

                            }
                            /**user messages*/
                            else {

                                // Only a first message is kept here. With an empty list one item
                                // is added. If the list already has 3 items, the snapshot and its
                                // key are dropped.
                                if (activity.messageList.size == 0) {
                                    val youTubeListdata = activity.messageList.toMutableList()
                                    youTubeListdata.add(vm)
                                    withContext(Dispatchers.Main) {
                                        activity.chatAdapter?.submitList(youTubeListdata)
                                        // Scrolls within the same Main block, using the new copy's
                                        // last index, which is 0 for the single item.
                                        activity.binding!!.commentList.scrollToPosition(youTubeListdata.size - 1)
                                    }
                                    activity.updateMessageList(youTubeListdata)
                                    dataSnapshot.key
                                        ?.let { j -> activity.messageKeys.add(j) }

                                }
                            }
                        }
                        /**other messages except user*/
                        else {
                            if (vm.type != "is_chat_locked") {
                                if (activity.messageList.size == 0) {
                                    val youTubeListdata = activity.messageList.toMutableList()
                                    youTubeListdata.add(vm)

                                    withContext(Dispatchers.Main) {
                                        activity.chatAdapter?.submitList(youTubeListdata)
                                        activity.binding!!.commentList.scrollToPosition(youTubeListdata.size - 1)
                                    }
                                    activity.updateMessageList(youTubeListdata)
                                    dataSnapshot.key
                                        ?.let { j -> activity.messageKeys.add(j) }


                                }
                            }
                        }
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Sits outside the try, so the load state is reset even when conversion throws or
                // the snapshot is ignored.
                activity.updateLoadState("0")

            }
            }
        }
    }

    /**
     * Edits to an existing child are not reflected in the list.
     */
    override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {}

    /**
     * Runs directly on the calling thread, without the coroutine or the mutex used for additions.
     */
    override fun onChildRemoved(dataSnapshot: DataSnapshot) {

        // Removal is only attempted while every message has its key at the same index. For
        // example, with keys [a, b, c] and a removed key b, index 1 is found and messageList[1] is
        // dropped from both lists.
        if (activity.messageKeys.size == activity.messageList.size) {
            val result = activity.messageKeys.withIndex().firstOrNull { dataSnapshot.key == it.value }
            if (result != null && result.index > -1) {
                // As in onChildAdded, a copy is edited and submitted rather than the current list,
                // and messageKeys is changed before the new list is stored.
                val youTubeListdata = activity.messageList.toMutableList()
                activity.messageKeys.removeAt(result.index)
                youTubeListdata.removeAt(result.index)

                activity.chatAdapter?.submitList(youTubeListdata)

                activity.updateMessageList(youTubeListdata)


            }
        }
    }

    /**
     * Reordering of children is ignored; the list keeps arrival order.
     */
    override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {

    }

    /**
     * A cancelled listener is ignored, so the list stays as last updated.
     */
    override fun onCancelled(databaseError: DatabaseError) {
    }
}
