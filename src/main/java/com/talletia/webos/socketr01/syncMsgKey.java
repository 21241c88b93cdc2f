package com.talletia.webos.socketr01;

/**
 * @class syncMsgKey
 * 提供同步消息信息,用来为同步消息提供一个可以插入HashTable的Hash键
 */
public class syncMsgKey
{
	/**
	 * 该值为12个字节组成的消息标识
	 */
  private byte[] msgId;
  public int rspEvent;
  
  /**
   * 构造器
   * @param in byte[]
   */
  public syncMsgKey(byte[] in)
  {
	  this.msgId = in;
  }
  
  /**
   * 判断两个消息标识是否相同
   * @param anObject Object
   * @return boolean
   */
  public boolean equals(Object anObject)
  {
    // Equality uses only the first 12 bytes of msgId, so both arrays need at least 12 bytes, and
    // the argument must be a syncMsgKey. rspEvent plays no part in equality or hashing.
    byte[] m_msgId = ( (syncMsgKey) anObject).msgId;
    boolean result = false;
    for (int i = 0; i < 12; i++)
    {
      if (m_msgId[i] != msgId[i])
      {
        result = false;
        break;
      }
      else
      {
        result = true;
      }
    }
    return result;
  }

  /**
   * 基于12个字节的消息标识定义其哈希函数
   * @return int
   */
  public int hashCode()
  {
    int h = 0;
    for (int i = 0; i < 12; i++)
    {
      // Bytes are signed, so 0xFF adds -1, not 255, to the running hash.
      h = 31 * h + msgId[i];
    }
    return h;
  }
}
