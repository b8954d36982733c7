/* Backend replacement (see Backend): the home screen, contact details, coins and logout. */
package backend;

import com.google.gson.JsonObject;

import backend.Backend.Request;

public class ThemeRoutes {
    private final Backend backend;

    ThemeRoutes(Backend backend) {
        this.backend = backend;
        backend.route("master_hit/get_home", this::getHome);
        backend.route("master_hit/contact", r -> Backend.success("Contact", backend.data.get("contact")));
        backend.route("user_reward/get_rewards", this::getRewards);
        backend.route("user_reward/on_close_ad_reward", this::onCloseAdReward);
        backend.route("users/logout", this::logout);
    }

    /** The home tabs and banners, the app's settings, with the user's unread notification count. */
    private JsonObject getHome(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject data = new JsonObject();
        data.add("home_tabs", backend.data.get("home_tabs"));
        data.add("advertisement", backend.data.get("advertisement"));
        // the app's settings for the run: the footer's interval and the switches (group chat, watch-time limit, mode)
        for (String key : new String[]{"footer_slider_interval", "group_chat", "timer_enabled", "mode"}) data.add(key, backend.data.get(key));
        JsonObject notification = new JsonObject();
        notification.addProperty("count", String.valueOf(backend.unreadNotifications(r.user)));
        data.add("notification", notification);
        return Backend.success("Home", data);
    }

    private static double coins(JsonObject user) {
        return user.has("coins") ? user.get("coins").getAsDouble() : 0;
    }

    private JsonObject getRewards(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject data = backend.data.getAsJsonObject("rewards").deepCopy();
        data.addProperty("coins", coins(r.user));
        return Backend.success("Rewards", data);
    }

    /** Click & earn: the configured coins, at most once per reward interval. */
    private JsonObject onCloseAdReward(Request r) {
        if (r.user == null) return Backend.signedOut();
        JsonObject rewards = backend.data.getAsJsonObject("rewards");
        long now = System.currentTimeMillis() / 1000;
        long last = r.user.has("last_ad_reward") ? r.user.get("last_ad_reward").getAsLong() : 0;
        if (now - last < rewards.get("reward_interval_minutes").getAsLong() * 60)
            return Backend.failure("You can earn coins again after some time");
        double earned = rewards.get("close_ad_coins").getAsDouble();
        r.user.addProperty("coins", coins(r.user) + earned);
        r.user.addProperty("last_ad_reward", now);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(backend.data.getAsJsonArray("reward_transactions").size() + 1));
        entry.addProperty("user_id", r.user.get("id").getAsString());
        entry.addProperty("title", "Click & Earn");
        entry.addProperty("coins", String.valueOf((int) earned));
        entry.addProperty("creation_time", String.valueOf(now));
        backend.data.getAsJsonArray("reward_transactions").add(entry);
        JsonObject data = new JsonObject();
        data.addProperty("coins", coins(r.user));
        return Backend.success("You earned " + (int) earned + " coins", data);
    }

    private JsonObject logout(Request r) {
        backend.sessions.values().removeIf(id -> r.user != null && id.equals(r.user.get("id").getAsString()));
        return Backend.success("Logged out", null);
    }
}
