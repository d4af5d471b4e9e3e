/*
 * Sends a request packet's bytes once over a UDPSocketClient on a background thread, then closes
 * the client. Because the thread disconnects and nulls _socketClient when done, createSocket
 * (after setSocketInfo) has to be called again before each BroadCastData. isBusy reports whether
 * that thread is still running, and disconnect interrupts it and closes the client.
 */
package kr.tj.modcom.socket;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;

public class BroadCastSocketManager extends AbsSocketClientManager {
	private Thread _sendPacketThread = null;
	
	private AbsSocketClient _socketClient = null;
	
	public void disconnect(){
		
		try {
			if(_sendPacketThread != null && _sendPacketThread.isAlive()) {
				TjLog.d("D socket req interrupt");
				_sendPacketThread.interrupt();
			}
			
			if(_socketClient != null) {
				_socketClient.disconnect();
				_socketClient = null;
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void createSocket() {
		_socketClient = new UDPSocketClient(_serverIp, _serverPort, true);
	}
	

	public boolean isBusy() {
		if(_sendPacketThread != null && _sendPacketThread.isAlive()) {
			return true;
		} else {
			return false;
		}
	}
	
	public BroadCastSocketManager(){
	}
	
	public void BroadCastData(int cmd, IRequestPacket reqPacket) {
		byte[] sendBuff = reqPacket.getByte();
		
		// Only the newest thread is tracked, so isBusy and disconnect see just this send.
		_sendPacketThread = new BreadcastThread(cmd, sendBuff);
		_sendPacketThread.start();
		TjLog.d("Udb- Send Cmd: " + cmd);
	}
	
	private class BreadcastThread extends Thread {
		
		private int _cmd;
		private byte[] _sendData;
		
		public BreadcastThread(int cmd, byte[] data){
			_cmd = cmd;
			_sendData = data;
		}
		
		@Override
		public void run() {
			
			try {
				_socketClient.connect(1);
				_socketClient.sendTo(_sendData);
				TjLog.d("Broadcast");
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				try {
					if(_socketClient != null) {
						_socketClient.disconnect();
						_socketClient = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
	}
}
