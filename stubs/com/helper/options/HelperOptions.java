/*
 * Stand-in for the options of an outside helper library, which no registry serves here (see
 * README, "Stand-ins"). The code sets none.
 */
package com.helper.options;

public class HelperOptions {
}
