/*
 * Declares the app's remote calls as a Retrofit interface. Each method sends its single String
 * argument as the raw POST body and returns an unexecuted Call whose reply body arrives as a
 * String. Callers build the request text themselves and parse the reply; nothing here adds
 * headers, parameters or retries. Every path is a full absolute URL, so Retrofit sends these
 * requests to that host whatever base URL the instance was built with.
 */
package app.sync;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation at runtime. A returned Call can be executed or enqueued
 * only once, so clone it to repeat a request. Turning String bodies into requests and replies back
 * into Strings depends on a converter registered on the Retrofit instance, since no method
 * declares a media type or header.
 */
public interface ApiService {
    /**
     * The body's fields are defined by the server, not by this interface, and the same holds for
     * every method below.
     */
    @POST("https://api.learnhub.example/index.php/api/payment/get_subscription_charges")
    Call<String> getSubscriptionCharges(@Body String body);

    /**
     * Test calls are spread through the interface rather than grouped: this one, get_test_data,
     * get_instructions, save_test, get_test_result and the leaderboard and subjective calls all
     * sit under the test path segment.
     */
    @POST("https://api.learnhub.example/index.php/api/test/get_test_learn")
    Call<String> getTestLearn(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/course/get_suggested_tests")
    Call<String> getSuggestedTests(@Body String body);

    /**
     * This call changes server state. The Call hands back only raw reply text, which the caller
     * must parse to learn the outcome.
     */
    @POST("https://api.learnhub.example/index.php/api/test/save_subjective_test")
    Call<String> saveSubjectiveTest(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/course/get_courses_with_cat")
    Call<String> getCoursesWithCat(@Body String body);

    /**
     * No header parameters are declared anywhere here, so any user-identifying data for logout and
     * the other users calls travels only inside the body string.
     */
    @POST("https://api.learnhub.example/index.php/api/users/logout")
    Call<String> logout(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/notification/mark_as_read")
    Call<String> markAsRead(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/test/get_test_leaderboard")
    Call<String> getTestLeaderboard(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/users/delete_my_address")
    Call<String> deleteMyAddress(@Body String body);

    /**
     * The master_hit path group also serves states, cities, content, policies, terms, about,
     * contact and refund.
     */
    @POST("https://api.learnhub.example/index.php/api/master_hit/get_home")
    Call<String> getHome(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/user_reward/get_rewards")
    Call<String> getRewards(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/help_desk/submit_query")
    Call<String> submitQuery(@Body String body);

    /**
     * This pairs by name with loginWithOtp, but the interface enforces no order between the two
     * calls.
     */
    @POST("https://api.learnhub.example/index.php/api/users/send_verification_otp")
    Call<String> sendVerificationOtp(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/master_hit/content")
    Call<String> getContent(@Body String body);

    /**
     * This method and getWildcardCourse are the only two that post to the course_deprecated path
     * rather than course.
     */
    @POST("https://api.learnhub.example/index.php/api/course_deprecated/get_course_detail")
    Call<String> getCourseDetail(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/master_hit/get_states")
    Call<String> getStates(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/help_desk/get_query_replies")
    Call<String> getQueryReplies(@Body String body);

    /**
     * onRequestMetaSource and requestMetaSourceAlt post to the identical endpoint. Editing one URL
     * leaves the other pointing at the old path.
     */
    @POST("https://api.learnhub.example/index.php/api/meta_distributer/on_request_meta_source")
    Call<String> onRequestMetaSource(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/course/get_suggested_videos")
    Call<String> getSuggestedVideos(@Body String body);

    /**
     * The address calls (add or update, list, delete) all live under the users path.
     */
    @POST("https://api.learnhub.example/index.php/api/users/add_update_address")
    Call<String> addUpdateAddress(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/course/get_courses")
    Call<String> getCourses(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/notification/delete_notification")
    Call<String> deleteNotification(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/users/login_with_otp")
    Call<String> loginWithOtp(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/coupon/get_coupon_over_course")
    Call<String> getCouponOverCourse(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/users/get_my_addresses")
    Call<String> getMyAddresses(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/users/change_password")
    Call<String> changePassword(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/users/update_profile")
    Call<String> updateProfile(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/test/get_test_data")
    Call<String> getTestData(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/master_hit/policies")
    Call<String> getPolicies(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/version/get_version")
    Call<String> getVersion(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/test/get_test_result")
    Call<String> getTestResult(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/master_hit/contact")
    Call<String> getContact(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/help_desk/submit_query_reply")
    Call<String> submitQueryReply(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/users/get_my_profile")
    Call<String> getMyProfile(@Body String body);

    /**
     * The server's reply is returned as text, and this interface performs no upload itself.
     */
    @POST("https://api.learnhub.example/index.php/api/s3/generate_s3_url")
    Call<String> generateS3Url(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/notification/get_notifications")
    Call<String> getNotifications(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/master_hit/terms")
    Call<String> getTerms(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/payment/remove_course")
    Call<String> removeCourse(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/course/get_live_videos")
    Call<String> getLiveVideos(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/test/get_subjective_report")
    Call<String> getSubjectiveReport(@Body String body);

    /**
     * This reads from the change_detector path, which is separate from getVersion under the
     * version path.
     */
    @POST("https://api.learnhub.example/index.php/api/change_detector/get_api_versions")
    Call<String> getApiVersions(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/help_desk/get_my_queries")
    Call<String> getMyQueries(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/users/update_password")
    Call<String> updatePassword(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/master_hit/about")
    Call<String> getAbout(@Body String body);

    /**
     * The poll path group holds both add_video_index and delete_video_index.
     */
    @POST("https://api.learnhub.example/index.php/api/poll/add_video_index")
    Call<String> addVideoIndex(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/course/get_live_tests")
    Call<String> getLiveTests(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/users/registration")
    Call<String> registration(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/course/update_time_matrix")
    Call<String> updateTimeMatrix(@Body String body);

    /**
     * loginAuth, loginWithOtp and registration are separate paths under users, each taking its own
     * body.
     */
    @POST("https://api.learnhub.example/index.php/api/users/login_auth")
    Call<String> loginAuth(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/notification/set_all_read")
    Call<String> setAllRead(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/user_reward/on_close_ad_reward")
    Call<String> onCloseAdReward(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/course/get_master_data")
    Call<String> getMasterData(@Body String body);

    /**
     * This maps to the f_payment path. freeTransaction, applyCoupon, removeCourse and
     * getSubscriptionCharges share the same payment group.
     */
    @POST("https://api.learnhub.example/index.php/api/payment/f_payment")
    Call<String> submitPayment(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/test/get_instructions")
    Call<String> getInstructions(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/follow/follow_unfollow_user")
    Call<String> followUnfollowUser(@Body String body);

    /**
     * This uses the same endpoint as onRequestMetaSource, so a call site may use either method and
     * reach the same server handler.
     */
    @POST("https://api.learnhub.example/index.php/api/meta_distributer/on_request_meta_source")
    Call<String> requestMetaSourceAlt(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/course/get_my_courses")
    Call<String> getMyCourses(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/user_reward/get_reward_transaction")
    Call<String> getRewardTransaction(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/payment/apply_coupon")
    Call<String> applyCoupon(@Body String body);

    /**
     * Annotation create and delete go to the meta_distributer group alongside the meta-source
     * request.
     */
    @POST("https://api.learnhub.example/index.php/api/meta_distributer/create_annotation")
    Call<String> createAnnotation(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/meta_distributer/delete_annotation")
    Call<String> deleteAnnotation(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/poll/delete_video_index")
    Call<String> deleteVideoIndex(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/payment/free_transaction")
    Call<String> freeTransaction(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/master_hit/get_cities")
    Call<String> getCities(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/course/get_my_orders")
    Call<String> getMyOrders(@Body String body);

    /**
     * This saves test data via save_test; subjective tests use their own saveSubjectiveTest path.
     */
    @POST("https://api.learnhub.example/index.php/api/test/save_test")
    Call<String> saveTest(@Body String body);

    @POST("https://api.learnhub.example/index.php/api/master_hit/refund")
    Call<String> refund(@Body String body);

    /**
     * This is the second course_deprecated call, so changing that path affects only this method
     * and getCourseDetail.
     */
    @POST("https://api.learnhub.example/index.php/api/course_deprecated/get_wildcard_course")
    Call<String> getWildcardCourse(@Body String body);
}
