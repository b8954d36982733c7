/* Backend replacement (see Backend): sign-in, sign-up, password and profile routes. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import backend.Backend.Request;

public class UserRoutes {
    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    /** The OTP last sent to each mobile number, and the numbers whose OTP has been verified. */
    final Map<String, String> otps = new ConcurrentHashMap<>();
    private final Map<String, Boolean> verified = new ConcurrentHashMap<>();

    UserRoutes(Backend backend) {
        this.backend = backend;
        backend.users = this;
        backend.route("users/send_verification_otp", this::sendVerificationOtp);
        backend.route("users/login_with_otp", this::loginWithOtp);
        backend.route("users/login_auth", this::loginAuth);
        backend.route("users/registration", this::registration);
        backend.route("users/get_my_profile", this::getMyProfile);
        backend.route("users/update_password", this::updatePassword);
        backend.route("users/change_password", this::changePassword);
        backend.route("master_hit/get_states", this::getStates);
        backend.route("master_hit/get_cities", this::getCities);
    }

    /** What the SMS gateway would deliver: the OTP last sent to that number. */
    public String otpFor(String mobile) {
        return otps.get(mobile);
    }

    private JsonObject sendOtp(String mobile) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(mobile, otp);
        verified.remove(mobile);
        return Backend.success("OTP sent to " + mobile, null);
    }

    private boolean otpMatches(String mobile, String otp) {
        return !otp.isEmpty() && otp.equals(otps.get(mobile));
    }

    /** Empty otp: sends one (for sign-up only to a new number, else only to a known one). Else verifies it. */
    private JsonObject sendVerificationOtp(Request r) {
        String mobile = r.get("mobile");
        if (r.get("otp").isEmpty()) {
            boolean known = account(mobile) != null;
            if ("1".equals(r.get("is_registration")) && known)
                return Backend.failure("This mobile number is already registered");
            if (!"1".equals(r.get("is_registration")) && !known)
                return Backend.failure("No account is registered with this mobile number");
            return sendOtp(mobile);
        }
        if (!otpMatches(mobile, r.get("otp")))
            return Backend.failure("Invalid OTP");
        verified.put(mobile, true);
        return Backend.success("OTP verified", null);
    }

    private JsonObject loginWithOtp(Request r) {
        String mobile = r.get("mobile");
        JsonObject user = backend.user("mobile", mobile);
        if (user == null)
            return Backend.failure("No account is registered with this mobile number");
        if (r.get("otp").isEmpty())
            return sendOtp(mobile);
        if (!otpMatches(mobile, r.get("otp")))
            return Backend.failure("Invalid OTP");
        otps.remove(mobile);
        return session(user, "Signed in");
    }

    /** The account of a mobile number or an e-mail (the app sends either in "mobile"). */
    private JsonObject account(String mobileOrEmail) {
        JsonObject user = backend.user("mobile", mobileOrEmail);
        return user != null ? user : backend.user("email", mobileOrEmail);
    }

    /** Signs in by password. */
    private JsonObject loginAuth(Request r) {
        JsonObject user = account(r.get("mobile"));
        if (user == null || !user.get("password").getAsString().equals(r.get("password")))
            return Backend.failure("Invalid login details");
        return session(user, "Signed in");
    }

    private JsonObject registration(Request r) {
        String mobile = r.get("mobile");
        if (!Boolean.TRUE.equals(verified.get(mobile)))
            return Backend.failure("Verify your mobile number first");
        if (backend.user("mobile", mobile) != null)
            return Backend.failure("This mobile number is already registered");
        if (!r.get("email").isEmpty() && backend.user("email", r.get("email")) != null)
            return Backend.failure("This e-mail is already registered");
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(backend.data.getAsJsonArray("users").size() + 1));
        for (String field : new String[]{"name", "email", "mobile", "password", "state", "city"})
            user.addProperty(field, r.get(field));
        user.addProperty("profile_picture", "");
        user.addProperty("notification", "1");
        user.addProperty("chat_block", "0");
        backend.data.getAsJsonArray("users").add(user);
        verified.remove(mobile);
        return session(user, "Registered");
    }

    private JsonObject getMyProfile(Request r) {
        if (r.user == null) return Backend.signedOut();
        return Backend.success("Profile", profile(r.user));
    }

    /** Forgot password: a new password for the number whose OTP was verified. */
    private JsonObject updatePassword(Request r) {
        String mobile = r.get("mobile");
        JsonObject user = account(mobile);
        if (user == null || !(Boolean.TRUE.equals(verified.get(mobile)) || otpMatches(mobile, r.get("otp"))))
            return Backend.failure("Verify your mobile number first");
        user.addProperty("password", r.get("password"));
        verified.remove(mobile);
        otps.remove(mobile);
        return Backend.success("Password updated", null);
    }

    /** A signed-in user's new password. */
    private JsonObject changePassword(Request r) {
        if (r.user == null) return Backend.signedOut();
        if (r.get("password").isEmpty()) return Backend.failure("Enter the new password");
        r.user.addProperty("password", r.get("password"));
        return Backend.success("Password changed", null);
    }

    private JsonObject getStates(Request r) {
        JsonArray states = new JsonArray();
        for (JsonElement state : backend.data.getAsJsonArray("states")) {
            JsonObject entry = new JsonObject();
            entry.add("id", state.getAsJsonObject().get("id"));
            entry.add("name", state.getAsJsonObject().get("name"));
            states.add(entry);
        }
        return Backend.success("States", states);
    }

    private JsonObject getCities(Request r) {
        for (JsonElement state : backend.data.getAsJsonArray("states"))
            if (state.getAsJsonObject().get("id").getAsString().equals(r.get("state_id")))
                return Backend.success("Cities", state.getAsJsonObject().get("cities"));
        return Backend.failure("No cities for this state");
    }

    private JsonObject session(JsonObject user, String message) {
        String jwt = UUID.randomUUID().toString();
        backend.sessions.put(jwt, user.get("id").getAsString());
        JsonObject data = profile(user);
        data.addProperty("jwt", jwt);
        return Backend.success(message, data);
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        return profile;
    }
}
