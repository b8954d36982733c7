/*
 * Holds one sub-category's id and name with the courses under it, plus a selection flag that
 * starts false.
 */
package com.myapp.android.courses.modal;

import com.myapp.android.table.CourseDataTable;

import java.util.ArrayList;
import java.util.List;

/** A sub-category with its courses, as course/get_courses_with_cat returns them. */
public class CourseWithCat {
    private String id;
    private String name;
    /**
     * Starts as an empty list, so an object whose courses are never set returns an empty list
     * rather than null.
     */
    private List<CourseDataTable> courses = new ArrayList<>();
    private boolean selectStatus;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<CourseDataTable> getCourses() { return courses; }
    public void setCourses(List<CourseDataTable> courses) { this.courses = courses; }
    public boolean isSelectStatus() { return selectStatus; }
    public void setSelectStatus(boolean selectStatus) { this.selectStatus = selectStatus; }
}
