/*
 * Declares an empty class with no fields or methods.
 */
package com.fendanix.net.bean;

public class AddTimeBean {

}
