package com.myapp.android.encryptionModel

/** A course whose subscription charges are asked for (EncryptionData.courseList). */
data class selected_course(val course_id: String)
