/*
 * Keeps the current user's presence record in Firebase when presenceRef reports its value. With no
 * record, a full OnlineUser is written from the activity's username and userInfo plus MyApp's
 * userId and timestamp. If a record exists whose id matches MyApp.userId, only its online child is
 * set to "true"; a record with another id or no id is overwritten with a new one. A
 * MyApp.timestamp of 0 skips both full writes.
 */
package app.player.listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.myapp.android.courses.modal.OnlineUser;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.player.ExoYoutubeActivity;
import com.myapp.android.utils.MyApp;

import kotlin.jvm.internal.Intrinsics;

public final class OnlineStatusListener implements ValueEventListener {

   public final ExoYoutubeActivity activity;

   public OnlineStatusListener(ExoYoutubeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDataChange(DataSnapshot dataSnapshot) {
      Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
      if (dataSnapshot.getValue() == null) {
         // With a timestamp of 0 nothing is written, and the node stays empty.
         if (MyApp.timestamp != 0L) {
            ExoYoutubeActivity current = this.activity;
            ExoYoutubeActivity youtubeActivity = current;
            String name = youtubeActivity.username;
            Data profileData = youtubeActivity.userInfo;
            // userInfo must be set; checkNotNull throws a NullPointerException if it is null.
            Intrinsics.checkNotNull(profileData);
            String profilePicture = profileData.getProfilePicture();
            String userId = MyApp.userId;
            Data userData = this.activity.userInfo;
            Intrinsics.checkNotNull(userData);
            String mobile = userData.getMobile();
            long timestamp = MyApp.timestamp ;
            userData = this.activity.userInfo;
            Intrinsics.checkNotNull(userData);
            String chatBlock = userData.getChat_block();
            // The fixed strings "1", "true" and "0" fill their fields as they stand; the rest come
            // from the activity and MyApp.
            OnlineUser onlineData = new OnlineUser(name, profilePicture, "1", "true",
                    userId, mobile, "0", timestamp, chatBlock);

            this.activity.presenceRef.setValue(onlineData);
         }

      } else {
         // The snapshot value, usually a map, is turned into JSON and back with Gson so that it
         // fills an OnlineUser.
         OnlineUser getUser = new Gson().fromJson(new Gson().toJson(dataSnapshot.getValue()), OnlineUser.class );
         // A null id counts as a different user, so the full record below replaces it.
         if (getUser.getId() != null && Intrinsics.areEqual(getUser.getId(), MyApp.userId)) {
            // Only the online child is written, so the other stored fields are kept.
            activity.presenceRef.child("online").setValue("true");
         } else if (MyApp.timestamp != 0L) {
            ExoYoutubeActivity current = this.activity;
            ExoYoutubeActivity youtubeActivity = current;
            String name = youtubeActivity.username;
            Data profileData = youtubeActivity.userInfo;
            Intrinsics.checkNotNull(profileData);
            String profilePicture = profileData.getProfilePicture();
            String userId = MyApp.userId;
            Data userData = this.activity.userInfo;
            Intrinsics.checkNotNull(userData);
            String mobile = userData.getMobile();
            long timestamp = MyApp.timestamp ;
            userData = this.activity.userInfo;
            Intrinsics.checkNotNull(userData);
            String chatBlock = userData.getChat_block();
            OnlineUser onlineData = new OnlineUser(name, profilePicture, "1", "true", userId, mobile, "0", timestamp, chatBlock);

            this.activity.presenceRef.setValue(onlineData);
         }

      }
   }

   @Override
   public void onCancelled(DatabaseError databaseError) {
      Intrinsics.checkNotNullParameter(databaseError, "databaseError");
   }
}
