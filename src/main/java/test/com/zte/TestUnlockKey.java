/*
 * Asserts that MytestTobVNC.add returns 2. Setup must run first, or the call throws a
 * NullPointerException.
 */
package test.com.zte;

import org.junit.Assert;

public class TestUnlockKey {

    private MytestTobVNC mytest = null;

    public void setup() {
        mytest = new MytestTobVNC();
    }

 	  public void testUnlockKey() {
		  /**
		   * 测试 add() 方法是否正确，需要执行的测试代码
		   */
        Assert.assertTrue(mytest.add() == 2);
	  }

}
