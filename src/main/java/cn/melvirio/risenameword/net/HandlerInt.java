package cn.melvirio.risenameword.net;

/**
 * record handler construct message type
 * 
 */
public final class HandlerInt {

	public static int Addrss = 0;

}
