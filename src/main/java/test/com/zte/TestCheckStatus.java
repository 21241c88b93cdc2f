/*
 * Asserts that setup has created a MytestTobVNC; the check fails unless setup runs first.
 */
package test.com.zte;

import org.junit.Assert;

public class TestCheckStatus {
    private MytestTobVNC mytest = null;
    
    public void setup() {
        mytest = new MytestTobVNC();
    }

	  public void testCheckStatus() {
		  Assert.assertNotNull(mytest);
	  }
}
