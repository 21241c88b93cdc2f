/*
 * Package-private class with no members.
 */
package com.talletia.mspice.view.autofit;

class AutofitUtils {
}
