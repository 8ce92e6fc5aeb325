/*
 * Empty class with no fields or methods.
 */
package com.zennera.pardakht.model;

public class VersionTO {

}
