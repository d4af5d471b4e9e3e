package kr.tj.commonModules.common;

/**
 * Signal that lets one waiting thread through per set() and then closes again by itself.
 */
public class AutoResetEvent
{
	private final Object _monitor = new Object();
	private boolean _isOpen;

	public AutoResetEvent(boolean open)
	{
		_isOpen = open;
	}

	public void set()
	{
		synchronized (_monitor)
		{
			_isOpen = true;
			_monitor.notify();
		}
	}

	/**
	 * Waits until set() is called or timeout ms pass; returns true when it was set. Either way the
	 * event is closed again on return.
	 */
	public boolean waitOne(int timeout) throws InterruptedException
	{
		synchronized (_monitor)
		{
			long end = System.currentTimeMillis() + timeout;
			long remain = timeout;
			while (!_isOpen && remain > 0)
			{
				_monitor.wait(remain);
				remain = end - System.currentTimeMillis();
			}
			boolean signaled = _isOpen;
			_isOpen = false;
			return signaled;
		}
	}
}
