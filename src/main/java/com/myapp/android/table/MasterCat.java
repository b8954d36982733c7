package com.myapp.android.table;

/**
 * A master category of the catalogue (master_cat).
 */
public class MasterCat implements Cloneable {
    private String id;
    private String cat;
    // public: Kotlin callers write the field, Java callers use the accessors
    public boolean selectStatus;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCat() { return cat; }
    public void setCat(String cat) { this.cat = cat; }
    public boolean isSelectStatus() { return selectStatus; }
    public void setSelectStatus(boolean selectStatus) { this.selectStatus = selectStatus; }

    @Override
    public MasterCat clone() {
        try {
            return (MasterCat) super.clone();
        } catch (CloneNotSupportedException e) {
            // Never reached, since the class implements Cloneable; this only satisfies the checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
