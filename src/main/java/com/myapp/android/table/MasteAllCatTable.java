package com.myapp.android.table;

import com.myapp.android.model.ColorsModel;

/**
 * A category of the home catalogue (all_cat); Room table MasteAllCatTable, which the home
 * refresh clears. selectStatus and colors are screen state only.
 */
public class MasteAllCatTable implements Cloneable {
    private String id;
    private String name;
    private String parent_id;
    private String master_type;
    private String image;
    /**
     * clone() is shallow: the copy shares this ColorsModel object with the original, so changing
     * it through one shows in both.
     */
    private ColorsModel colors;
    // public: Kotlin callers write the field, Java callers use the accessors
    public boolean selectStatus;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getParent_id() { return parent_id; }
    public void setParent_id(String parent_id) { this.parent_id = parent_id; }
    public String getMaster_type() { return master_type; }
    public void setMaster_type(String master_type) { this.master_type = master_type; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public ColorsModel getColors() { return colors; }
    public void setColors(ColorsModel colors) { this.colors = colors; }
    public boolean isSelectStatus() { return selectStatus; }
    public void setSelectStatus(boolean selectStatus) { this.selectStatus = selectStatus; }

    @Override
    public MasteAllCatTable clone() {
        try {
            return (MasteAllCatTable) super.clone();
        } catch (CloneNotSupportedException e) {
            // Never reached, since the class implements Cloneable; this only satisfies the checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
