/*
 * Holds one method that returns the constant 2.
 */
package test.com.zte;

public class MytestTobVNC {
	
	    public int add() {
	        return 1+1;
	    }
}
