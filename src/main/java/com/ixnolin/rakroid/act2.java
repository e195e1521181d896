package com.ixnolin.rakroid;

/** Activity module of the app that act5 and the services name only as a field type. */
public class act2 {}
