package com.obmenix.ma.android.issues
