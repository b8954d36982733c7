package com.myapp.android.home.model;

/** An entry of the side menu; its type code picks what MenuItemRunnable does. */
public class Menu {
    /**
     * All fields are final and set only in the constructor; a changed entry needs a new Menu.
     */
    private final String id;
    private final String name;
    private final int image;
    private final String type_code;

    public Menu(String id, String name, int image, String type_code) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.type_code = type_code;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public int getImage() { return image; }
    public String getType_code() { return type_code; }
}
