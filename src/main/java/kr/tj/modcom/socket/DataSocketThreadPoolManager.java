/*
 * Runs command and file-transfer exchanges over the D-kind data socket, one worker thread per
 * command key, and reports results through _socketToServiceListener.onCallback. The
 * writeCMDToStream overloads build a request with PacketManager, or take one from an
 * IRequestPacket, then register a PacketSendThread under the key in _threadPool and start it. That
 * thread sends the bytes and reads a 16-byte little-endian response header, followed by either a
 * 4-byte message or a series of files written through RevFilePacket. The writeUploadFileToStream
 * overloads register FileSendThread or M20_FileSendThread instead; these send a transfer header,
 * then a header and the content for each file in 4096-byte reads, and may read one reply.
 * _threadPool is the shared state: isBusy reads it, cancelFileThread and disconnect signal the
 * threads found in it, and each worker deletes its own key in its finally block.
 */
package kr.tj.modcom.socket;

import android.os.Build;
import android.os.Environment;
import android.util.SparseArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.GlobalVar;
import kr.tj.commonModules.common.TypeUtil;
import kr.tj.commonModules.constant.FilePathConst;
import kr.tj.commonModules.packet.FilePacketConstants;
import kr.tj.commonModules.packet.PacketCMDList;
import kr.tj.commonModules.packet.PacketManager;
import kr.tj.commonModules.packet.constant.SocketConstants;
import kr.tj.commonModules.packet.file.RevFilePacket;
import kr.tj.commonModules.packet.structs.FilePacketHeader;
import kr.tj.commonModules.packet.structs.M20_FileInfo;
import kr.tj.commonModules.packet.structs.M20_FileInfoList;
import kr.tj.commonModules.packet.structs.ResHeader;
import kr.tj.commonModules.packet.structs.i.IRequestPacket;
import kr.tj.commonModules.packet.structs.innerobj.RecordInfo;
import kr.tj.modcom.socket.struct.ProcessingFileInfo;
import kr.tj.modcom.socket.struct.SocketUserData;
import kr.tj.modcom.socket.struct.SocketUserObjectData;
import kr.tj.modcom.socket.struct.UploadFileInfo;
import kr.tj.modcom.socket.thread.AbsSendPacketThread;
import kr.tj.commonModules.packet.structs.ResPacketCommon;
import kr.tj.commonModules.packet.codemsg.PacketMSGList;

/**
 * File 업무 할때 사용되는 Manager
 */
public class DataSocketThreadPoolManager extends AbsSocketClientManager
{
    /**
     * Limit used by isBusy, which reports busy once five threads are registered, and also the
     * initial capacity of the pool. The write methods don't check it, so the pool can still grow
     * past five entries.
     */
    private final int MAX_THREAD_CNT        = 5;
    /**
     * Maps a command key to the worker handling it. The write methods add entries, and each
     * worker's finally block deletes its own key. cancelFileThread and isBusy look threads up by
     * key, and disconnect walks every value. A put under an existing key replaces the earlier
     * thread in the map.
     */
    private SparseArray<AbsSendPacketThread> _threadPool;

    /**
     * Passes the D socket kind to the base class. The SparseArray capacity is only a sizing hint
     * and does not cap the number of entries.
     */
    public DataSocketThreadPoolManager()
    {
        super(SocketConstants.SOCKET_KIND_D);
        _threadPool = new SparseArray<>(MAX_THREAD_CNT);
    }

    /**
     * Thread 취소
     * @param cmd
     */
    public void cancelFileThread(int cmd) {
        // Asks the thread registered under cmd to stop by setting its kill flag and, if it is
        // still running, interrupting it. The entry is not removed here; it disappears when the
        // worker's finally block deletes its key. If no thread is registered under cmd, nothing
        // happens.
        try{

            if (_threadPool != null) {
                AbsSendPacketThread thread = _threadPool.get(cmd);
                if (thread != null) {
                    // The flag is set before the interrupt so that the `isInterrupted() ||
                    // _killThread` checks inside the 4096-byte transfer loops see a stop request
                    // either way. Those checks run between chunks, so a thread blocked in a
                    // receive notices the request only after that call returns.
                    thread.set_killThread(true);
                    if (thread.isAlive()){
                        TjLog.d("D socket req interrupt");
                        thread.interrupt();
                    }
                }
            }
        }
        catch (Exception e) {
            // Exceptions are printed and swallowed, so the caller gets no indication that
            // cancelling failed.
            e.printStackTrace();
        }
    }

    /**
     * Thread Pool의 Thread를 종료하고, Socket 연결을 해제
     */
    @Override
    public void disconnect()
    {
        // Signals every registered thread to stop and closes its socket, but does not clear the
        // pool itself. The entries go away as each worker's finally block deletes its key.
        try
        {
            if(_threadPool != null)
            {
                int threadPoolCnt = _threadPool.size();

                for(int index = 0; index < threadPoolCnt; index++)
                {
                    AbsSendPacketThread thread = _threadPool.valueAt(index);
                    if(thread != null)
                    {
                        thread.set_killThread(true);
                        if(thread.isAlive()) {
                            TjLog.d("D socket req interrupt");
                            thread.interrupt();
                        }
                        // disconnectSocket is called even when the thread is no longer alive. Each
                        // worker's own finally block also disconnects its _socketClient and sets
                        // it to null.
                        thread.disconnectSocket();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Thread를 사용할수 있는지에 대해서 확인
     * @param cmd
     * @return
     */
    public boolean isBusy(int cmd)
    {
        // Returns true when five or more threads are registered or a thread is already registered
        // under cmd, and false when the pool is null. For example, with keys {10, 20} in the pool,
        // isBusy(10) is true and isBusy(30) is false; with five entries, any cmd gives true.
        if(_threadPool != null)
        {
            //같은 cmd를 변경해서 보낼 경우 Thread를 사용하는 것을 막기위해서
            if(_threadPool.size() >= MAX_THREAD_CNT || _threadPool.get(cmd) != null)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Sends a body-less M20 request with a null user-data object, so the error callbacks that
     * carry user data pass null. put runs before startSend, so the entry already exists when the
     * worker reaches its finally block and deletes the key.
     */
    public void writeCMDToStream(int key, byte type){
        byte[] reqData = PacketManager.getInstance().createReqNonBodyPacket_M20(key,type);
        PacketSendThread clientThread = new PacketSendThread(key, reqData, null);
        _threadPool.put(key, clientThread);
        clientThread.startSend(_serverIp, _serverPort);
        TjLog.d("D- Send Cmd: " + key);
    }

    /**
     * Sends a body-less request for key. socketUserData is handed back in the connection-closed
     * and unknown-exception callbacks.
     */
    public void writeCMDToStream(int key, SocketUserData socketUserData){

        byte[] reqData = PacketManager.getInstance().createReqNonBodyPacket(key);
        PacketSendThread clientThread = new PacketSendThread(key, reqData, socketUserData);
        _threadPool.put(key, clientThread);
        clientThread.startSend(_serverIp, _serverPort);
        TjLog.d("D- Send Cmd: " + key);
    }

    /**
     * Same as the key-only form, but the body-less request carries the given bodyType in its
     * header.
     */
    public void writeCMDToStream(int key, byte bodyType, SocketUserData socketUserData){
        byte[] reqData = PacketManager.getInstance().createReqNonBodyPacket(key, bodyType);
        PacketSendThread clientThread = new PacketSendThread(key, reqData, socketUserData);
        _threadPool.put(key, clientThread);
        clientThread.startSend(_serverIp, _serverPort);
        TjLog.d("D- Send Cmd: " + key);
    }

    /**
     * Sends a request with one int value, using the body type 9 that is fixed in this call rather
     * than taken from a parameter.
     */
    public void writeCMDToStream(int key, int msg, SocketUserData socketUserData){
        byte[] reqData = PacketManager.getInstance().createReqUnitDataPacket(key, (byte) 9, msg);
        PacketSendThread clientThread = new PacketSendThread(key, reqData, socketUserData);
        _threadPool.put(key, clientThread);
        clientThread.startSend(_serverIp, _serverPort);
        TjLog.d("D- Send Cmd: " + key);
    }

    /**
     * @param key
     * @param bodyType
     * @param msg
     * @param socketUserData
     */
    public void writeCMDToStream(int key, byte bodyType, byte msg, SocketUserData socketUserData){
        // Sends a request with one byte value under the caller's bodyType. The reply is read by
        // PacketSendThread.receiveData.
        byte[] reqData = PacketManager.getInstance().createReqUnitDataPacket(key, bodyType, msg);
        PacketSendThread clientThread = new PacketSendThread(key, reqData, socketUserData);
        _threadPool.put(key, clientThread);
        clientThread.startSend(_serverIp, _serverPort);
        TjLog.d("D- Send Cmd: " + key);
    }

    /**
     * Sends an int value under the caller's bodyType. Unlike the other overloads, this one writes
     * no log line after starting the thread.
     */
    public void writeCMDToStream(int key, byte bodyType, int msg, SocketUserData socketUserData){
        byte[] reqData = PacketManager.getInstance().createReqUnitDataPacket(key, bodyType, msg);
        PacketSendThread clientThread = new PacketSendThread(key, reqData, socketUserData);
        _threadPool.put(key, clientThread);
        clientThread.startSend(_serverIp, _serverPort);
    }

    /**
     * @param key
     * @param bodyType
     * @param msg1
     * @param msg2
     * @param socketUserData
     */
    public void writeCMDToStream(int key, byte bodyType, byte msg1, int msg2, SocketUserData socketUserData){
        // Sends a request with a byte value followed by an int value, both packed by
        // createReqUnitDataPacket under bodyType.
        byte[] reqData = PacketManager.getInstance().createReqUnitDataPacket(key, bodyType, msg1, msg2);
        PacketSendThread clientThread = new PacketSendThread(key, reqData, socketUserData);
        _threadPool.put(key, clientThread);
        clientThread.startSend(_serverIp, _serverPort);
        TjLog.d("D- Send Cmd: " + key);
    }

    public void writeCMDToStream(int key, M20_FileInfoList fileInfos, SocketUserData socketUserData){
        // Only the list header is sent here: type, path, the number of records in get_recordList()
        // and the list itself. No file contents are sent. fileInfos and its record list must be
        // non-null, or a NullPointerException is thrown on the caller's thread before anything is
        // registered.
        byte[] packetByte =  PacketManager.getInstance().createReqPacketHeaderForFileListInfoType(key,
                fileInfos.get_Type(),
                fileInfos.get_Path(),
                fileInfos.get_recordList().size(),
                fileInfos);

        PacketSendThread clientThread = new PacketSendThread(key, packetByte, socketUserData);
        _threadPool.put(key, clientThread);
        clientThread.startSend(_serverIp, _serverPort);
        TjLog.d("D- Send Cmd: " + key);
    }

    /**
     * @param key
     * @param requestPacket
     * @param socketUserData
     */
    public void writeCMDToStream(int key, IRequestPacket requestPacket, SocketUserData socketUserData){
        // The caller supplies the complete wire bytes through getByte(), and they are sent
        // unchanged. The reply is parsed the same way as for the other overloads.
        byte[] packetByte = requestPacket.getByte();
        PacketSendThread clientThread = new PacketSendThread(key, packetByte, socketUserData);
        _threadPool.put(key, clientThread);
        clientThread.startSend(_serverIp, _serverPort);
        TjLog.d("D- Send Cmd: " + key);
    }
    public void writeUploadFileToStream(int key, List<UploadFileInfo> uploadFileInfos, SocketUserData socketUserData){
        // Uploads local files described by UploadFileInfo. The transfer, including the resume
        // offsets, is handled by FileSendThread.
        FileSendThread clientThread = new FileSendThread(key, uploadFileInfos, socketUserData);
        _threadPool.put(key, clientThread);
        clientThread.startSend(_serverIp, _serverPort);
        TjLog.d("D- Send Cmd: " + key);
    }
    public void writeUploadFileToStream(int key, M20_FileInfoList uploadFileInfos, SocketUserData socketUserData){



        // Uses the list-based constructor, which sets the extended-info flag to 1. This thread
        // therefore sends the type/path header and the files, and does not wait for a reply.
        M20_FileSendThread clientThread = new M20_FileSendThread(key, uploadFileInfos, socketUserData);
        _threadPool.put(key, clientThread);
        clientThread.startSend(_serverIp, _serverPort);
        TjLog.d("D- Send Cmd: " + key);

    }


    /**
     * Worker for one request/response exchange. It sends a prebuilt byte array and parses whatever
     * reply the server returns, including multi-file downloads.
     */
    private class PacketSendThread extends AbsSendPacketThread
    {
        /**
         * Key in _threadPool, and the command reported in callbacks until the response header has
         * been parsed. After that, callbacks use the server's rev_cmd instead.
         */
        private int _cmd;
        private byte[] _sendData;
        private SocketUserData _userData;

        public PacketSendThread(int cmd, byte[] sendData, SocketUserData userData)
        {
            _cmd = cmd;
            _sendData = sendData;
            _userData = userData;
        }

        /**
         * Every exit from the try block, whether by return, failure or interrupt, reaches finally,
         * which frees the pool key and disconnects the socket. connect(1) returning false produces
         * SUB_CONNECTION_ERR with no user data attached.
         */
        @Override
        public void run()
        {
            try
            {
                if(_socketClient.connect(1) == true)
                {
                    _socketClient.sendTo(_sendData);
                    receiveData();
                }
                else
                {
                    _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_ERROR_CODE, new CallBackData(_cmd, SocketConstants.SUB_CONNECTION_ERR));
                }
            }
            catch(InterruptedException e)
            {
                // An interrupt surfacing as InterruptedException is reported as
                // SUB_THREAD_ISINTERRUPT, without user data.
                _socketToServiceListener.onCallback(_socketKind,
                        SocketConstants.MSGTYPE_ERROR_CODE,
                        new CallBackData(_cmd, SocketConstants.SUB_THREAD_ISINTERRUPT));
            }
            catch(Exception e)
            {
                // Any other failure lands here, including the OutOfMemoryError that receiveData
                // rethrows as an Exception and parse problems such as a body shorter than four
                // bytes. It is reported as SUB_UNKNOWN_EXCEPTION together with _userData.
                _socketToServiceListener.onCallback(_socketKind,
                                                    SocketConstants.MSGTYPE_ERROR_CODE,
                                                    new CallBackData(_cmd, SocketConstants.SUB_UNKNOWN_EXCEPTION, null, _userData));
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    // The key is deleted by _cmd rather than the server's rev_cmd, so isBusy(cmd)
                    // becomes false once this worker ends. After the disconnect, _socketClient is
                    // set to null.
                    _threadPool.delete(_cmd);
                    if(_socketClient != null)
                    {
                        _socketClient.disconnect();
                        _socketClient = null;
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        /**
         * 서버 응답을 수신한다.
         * @throws Exception
         */
        private void receiveData() throws Exception
        {
            // Reads one reply in stages: a 16-byte header; then either a body whose first four
            // bytes are an int message, or, for file data, a file count (preceded by nType and a
            // 128-byte path for REQ_FILE_REQUEST). For each file it then reads a 140-byte header
            // and sendSize bytes of content.
            try
            {
                // 공통 응답 헤더(16byte)를 모두 받을 때까지 반복 수신
                ByteBuffer headerBuffer = null;

                // ResHeader.byteToObject parses exactly these 16 bytes from the little-endian
                // headerBuffer.
                int iHeaderSize = 16;
                byte [] rev_buffer = new byte [iHeaderSize];
                headerBuffer = ByteBuffer.allocate(iHeaderSize);
                headerBuffer.order(ByteOrder.LITTLE_ENDIAN);

                int bodySize = 0;

                int revCnt = 0;
                //Server 로 부터 응답 결과가 있을때 까지 반복문
                while(revCnt < iHeaderSize){
                    TjLog.d("D receive Ready ~");
                    // receive can return fewer bytes than requested, so the offset and the
                    // remaining count both advance. For example, reads of 10 and then 6 bytes
                    // complete the 16-byte header. A result of zero or less is taken as a broken
                    // socket: it is reported with _cmd and the method returns.
                    int rcv = _socketClient.receive(rev_buffer, revCnt, iHeaderSize - revCnt);

                    if(rcv > 0)
                    {
                        revCnt += rcv;
                        TjLog.d("D revCnt :" +Integer.toString(revCnt));
                    }
                    else
                    {
                        //socket에 이상이 있을경우 Error로 처리
                        _socketToServiceListener.onCallback(_socketKind,
                                                            SocketConstants.MSGTYPE_ERROR_CODE,
                                                            new CallBackData(_cmd, SocketConstants.SUB_CLOSE_SOCKET, null, _userData));
                        return;
                    }
                }

                //패킷을 받는데 걸린 최초 시작 시간
                long startMillis = System.currentTimeMillis();

                // The raw bytes are copied into the buffer and it is rewound, so parsing starts at
                // position 0. The timer started just above begins after the header has fully
                // arrived, and the elapsed time is reported only in the file branch.
                headerBuffer.put(rev_buffer);
                ((Buffer) headerBuffer).rewind();

                ResHeader resHeader = new ResHeader();

                // Any result other than PARSE_HEADER_OK is forwarded unchanged as
                // MSGTYPE_PACKET_PARSE_ERR with _cmd, and nothing more is read.
                int result = resHeader.byteToObject(headerBuffer);

                if(result != ResPacketCommon.PARSE_HEADER_OK)
                {
                    _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, new CallBackData(_cmd, result));
                    TjLog.d("Receive Data Err");
                    return;
                }

                // From here on, callbacks report the command the server returned, not the one that
                // was sent.
                int rev_cmd = resHeader.get_cmd();
                byte bodyType = resHeader.get_bodyType();
                int bodyLen = resHeader.get_bodyLength();
                TjLog.d("D cmd:" + rev_cmd +" bodyType:" + bodyType + ", bodyLength:" + bodyLen);

                //파일이 아닌 경우 int 메시지 수신
                if(bodyType != PacketManager.BODY_TYPE_FILE_DATA)
                {
                    // bodyLen comes straight from the header. A negative value throws
                    // NegativeArraySizeException, and a very large one may raise OutOfMemoryError;
                    // both end in SUB_UNKNOWN_EXCEPTION through run.
                    byte [] rev_body = new byte[bodyLen];
                    ByteBuffer message_buffer = ByteBuffer.allocate(bodyLen);
                    message_buffer.order(ByteOrder.LITTLE_ENDIAN);

                    bodySize = 0;

                    while(bodySize < bodyLen)
                    {
                        TjLog.d("D Message receive Ready ~");
                        int rcv = _socketClient.receive(rev_body, bodySize, bodyLen - bodySize);
                        if(rcv <= 0)
                        {
                            //socket에 이상이 있을경우 Error로 처리
                            _socketToServiceListener.onCallback(_socketKind,
                                    SocketConstants.MSGTYPE_ERROR_CODE,
                                    new CallBackData(rev_cmd, SocketConstants.SUB_CLOSE_SOCKET, null, _userData));
                            return;
                        }
                        bodySize += rcv;
                    }

                    message_buffer.put(rev_body);
                    ((Buffer) message_buffer).rewind();

                    // Only the first four bytes are read, as a little-endian int; any further body
                    // bytes are ignored. A body of 01 00 00 00 yields 1, and one shorter than four
                    // bytes throws BufferUnderflowException.
                    int message = message_buffer.getInt();

                    TjLog.d("D Packet " + rev_cmd + " Message :" +Integer.toString(message));

                    // The callback always labels the value BODY_TYPE_MESSAGE, whatever non-file
                    // body type the header carried.
                    _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(rev_cmd, PacketManager.BODY_TYPE_MESSAGE, message));

                }

                //Files
                else
                {
                    int fileCnt = 0;
                    int nType = 0;
                    int revCnt_file = 0;
                    int bodysize_file = 0;


                    // Commands other than REQ_FILE_REQUEST send only a 4-byte count before the
                    // file headers. REQ_FILE_REQUEST first sends a 4-byte nType and a 128-byte
                    // path, and then the count.
                    if(rev_cmd != PacketCMDList.REQ_FILE_REQUEST)
                    {
                        byte [] fileCntByte = new byte [4];

                        while(revCnt_file < 4)
                        {
                            //파일 갯수를 받는다.
                            int rcv = _socketClient.receive(fileCntByte, revCnt_file, 4 - revCnt_file);

                            if(rcv > 0)
                            {
                                revCnt_file += rcv;
                            }
                            else
                            {
                                //socket에 이상이 있을경우 Error로 처리
                                _socketToServiceListener.onCallback(_socketKind,
                                        SocketConstants.MSGTYPE_ERROR_CODE,
                                        new CallBackData(rev_cmd, SocketConstants.SUB_CLOSE_SOCKET, null, _userData));
                                return;
                            }
                        }

                        // The count is converted by TypeUtil.byteArrayToInt, not by the
                        // little-endian ByteBuffer used for the headers.
                        fileCnt = TypeUtil.byteArrayToInt(fileCntByte, 0);

                        TjLog.d("fileCnt:" +fileCnt);
                    }

                    //nType, 경로, 파일 갯수를 받는다.
                    else
                    {

                        byte [] fileUnionByte = new byte [4];
                        while(revCnt_file < 4)
                        {
                            //nType 를 받는다.(Download Path)
                            int rcv = _socketClient.receive(fileUnionByte, revCnt_file, 4 - revCnt_file);

                            if(rcv > 0)
                            {
                                revCnt_file += rcv;
                            }
                            else
                            {
                                //socket에 이상이 있을경우 Error로 처리
                                _socketToServiceListener.onCallback(_socketKind,
                                        SocketConstants.MSGTYPE_ERROR_CODE,
                                        new CallBackData(rev_cmd, SocketConstants.SUB_CLOSE_SOCKET, null, _userData));
                                return;
                            }
                        }
                        nType = TypeUtil.byteArrayToInt(fileUnionByte, 0);
                        TjLog.d("nType:" +nType);

                        byte [] fileLocPathByte = new byte [128];
                        // revCnt_file is shared by the three field reads, so it is reset before
                        // each one.
                        revCnt_file=0;
                        while(revCnt_file < 128)
                        {
                            //File Local Path To Store
                            int rcv = _socketClient.receive(fileLocPathByte, revCnt_file, 128 - revCnt_file);

                            if(rcv > 0)
                            {
                                revCnt_file += rcv;
                            }
                            else
                            {
                                //socket에 이상이 있을경우 Error로 처리
                                _socketToServiceListener.onCallback(_socketKind,
                                        SocketConstants.MSGTYPE_ERROR_CODE,
                                        new CallBackData(rev_cmd, SocketConstants.SUB_CLOSE_SOCKET, null, _userData));
                                return;
                            }
                        }
                        // The received path is decoded and logged only. The save location is
                        // chosen from rev_cmd and nType further down.
                        String  strKaraokeLocalPath = TypeUtil.byteToString(fileLocPathByte,0, 128);
                        TjLog.d("strKaraokeLocalPath:" +strKaraokeLocalPath);

                        revCnt_file=0;
                        // fileUnionByte is reused for the count; nType was already converted from
                        // it, so overwriting the bytes is harmless.
                        while(revCnt_file < 4)
                        {
                            //파일 갯수를 받는다.
                            int rcv = _socketClient.receive(fileUnionByte, revCnt_file, 4 - revCnt_file);

                            if(rcv > 0)
                            {
                                revCnt_file += rcv;
                            }
                            else
                            {
                                //socket에 이상이 있을경우 Error로 처리
                                _socketToServiceListener.onCallback(_socketKind,
                                        SocketConstants.MSGTYPE_ERROR_CODE,
                                        new CallBackData(rev_cmd, SocketConstants.SUB_CLOSE_SOCKET, null, _userData));
                                return;
                            }
                        }

                        fileCnt = TypeUtil.byteArrayToInt(fileUnionByte, 0);

                        TjLog.d("fileCnt:" +fileCnt);
                    }
                    // Announces fileCnt before any file header is read, using the literal message
                    // type 105 with SUB_CODE_FILE_START_ALL.
                    _socketToServiceListener.onCallback(_socketKind, 105, new CallBackData(rev_cmd, SocketConstants.SUB_CODE_FILE_START_ALL, fileCnt));
                    RevFilePacket revFilePacket = null;

                    // Picks the destination folder. For any other command, or for REQ_FILE_REQUEST
                    // with an nType other than 1000, 2000, 3000 or 4000, revFilePacket stays null.
                    // openFile then throws for the first file, which ends as
                    // SUB_UNKNOWN_EXCEPTION.
                    switch (rev_cmd) {
                        case PacketCMDList.REQ_RCV_RECORD_FILE:
                            // For record downloads, _userData must be a SocketUserObjectData
                            // wrapping ReqDownRecordUserData; anything else throws
                            // ClassCastException here. The mode read from it matters only on SDK
                            // levels up to P.
                            int mode = ((RecordInfo.ReqDownRecordUserData)((SocketUserObjectData)_userData).get_userData()).get_mode();

                            String path="";
                            // Above API level P, recordings go into a single RECORD folder. At P
                            // and below, mode RSP_2500_MODE_MIDI selects RECORD/MIDI and any other
                            // mode selects RECORD/MRAR. The base path is concatenated with no
                            // separator added.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P ) {
                                path = String.format("%s%s", FilePacketConstants.getMovieFolderPath(), "RECORD");
                            }
                            else {
                                if (mode == PacketMSGList.RSP_2500_MODE_MIDI)
                                    path = String.format("%s%s/%s", FilePacketConstants.getMovieFolderPath(), "RECORD", "MIDI");
                                else
                                    path = String.format("%s%s/%s", FilePacketConstants.getMovieFolderPath(), "RECORD", "MRAR");
                            }
                            // Recordings are the only destination built with the ".mp3" and true
                            // arguments; the others use the single-path constructor.
                            revFilePacket = new RevFilePacket(path, ".mp3", true);
                            break;
                        case PacketCMDList.REQ_SONGDB:
                            // Song DB files are written to the databases folder under the app
                            // folder path.
                            String path1 = String.format("%sdatabases", FilePacketConstants.getAPPFolderPath());
                            revFilePacket = new RevFilePacket(path1);
                            break;

                        case PacketCMDList.REQ_FILE_REQUEST:

                            // nType 1000 routes files to imgfiles under the app folder. 2000, 3000
                            // and 4000 all route them to Download under external storage, and 4000
                            // additionally triggers the PDF copy after each file is closed.
                            if( nType == 1000) {
                                String pathdf = String.format("%s%s", FilePacketConstants.getAPPFolderPath(), "imgfiles");
                                revFilePacket = new RevFilePacket(pathdf);

                           }
                            else if( nType == 2000)
                            {
                                String pathdf = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Download";
                                revFilePacket = new RevFilePacket(pathdf);
                            }
                            else if( nType == 3000)
                            {
                                String pathdf = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Download";
                                revFilePacket = new RevFilePacket(pathdf);
                            }
                            else if( nType == 4000)      // PDF file
                            {
                                String pathdf = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Download";
                                revFilePacket = new RevFilePacket(pathdf);
                            }

                            break;

                        default:
                            break;
                    }

                    // A single progress object is created per reply and updated for each file.
                    // Callbacks receive processingFileInfo.clone() rather than the instance
                    // itself.
                    ProcessingFileInfo processingFileInfo = new ProcessingFileInfo(fileCnt);

                    // fileIndex is 1-based and becomes the displayed order. If fileCnt is zero or
                    // negative, the loop is skipped and only SUB_CODE_FILE_DOWN_ALL follows.
                    for (int fileIndex = 1; fileIndex <= fileCnt; fileIndex++) {
                        //파일 헤더(140byte)를 모두 받을 때까지 반복 수신

                        int fileHeaderLen = 140;
                        byte[] file_rev_buffer = new byte[fileHeaderLen];
                        ByteBuffer byteBuffer = ByteBuffer.allocate(fileHeaderLen);
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        // bodysize_file is reset for each file, so the progress size counts bytes
                        // of the current file only.
                        bodysize_file = 0;
                        int revCnt_file1 = 0;

                        //Server 로 부터 응답 결과가 있을때 까지 반복문
                        while (revCnt_file1 < fileHeaderLen) {
                            TjLog.d("D File Header receive Ready ~");
                            int rcv = _socketClient.receive(file_rev_buffer, revCnt_file1, fileHeaderLen - revCnt_file1);
                            if (rcv > 0) {
                                revCnt_file1 += rcv;
                                TjLog.d("D File Header revCnt :" + Integer.toString(revCnt_file1));
                            } else {
                                //socket에 이상이 있을경우 Error로 처리
                                _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_ERROR_CODE, new CallBackData(rev_cmd, SocketConstants.SUB_CLOSE_SOCKET, null, _userData));
                                return;
                            }
                        }

                        byteBuffer.put(file_rev_buffer);
                        ((Buffer) byteBuffer).rewind();
                        FilePacketHeader fileHeader = new FilePacketHeader();

                        // File headers are checked against PARSE_DATA_OK, whereas the response
                        // header above was checked against PARSE_HEADER_OK.
                        result = fileHeader.byteToObject(byteBuffer);

                        if (result != ResPacketCommon.PARSE_DATA_OK) {
                            _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, new CallBackData(rev_cmd, result));
                            return;
                        }

                        // The name is checked before any prefix is added. A rejected name is
                        // reported as SUB_CODE_FILE_OPEN_ERR with the raw name and ends the whole
                        // reply, so the remaining files are not read from the socket.
                        if (!isPlainFileName(fileHeader.get_fileName())) {
                            TjLog.d("invalid fileName:" + fileHeader.get_fileName());
                            _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_DOWN,
                                    new CallBackData(rev_cmd, SocketConstants.SUB_CODE_FILE_OPEN_ERR, fileHeader.get_fileName()));
                            return;
                        }

                        String strFileName;
                        // Recordings keep the server's name. Song DB files get a BANM20_ or BAN_
                        // prefix depending on GlobalVar.getM20Flag(), so "song.db" becomes
                        // "BANM20_song.db" when the flag is true. Other commands use the name as
                        // received.
                        if( rev_cmd == PacketCMDList.REQ_RCV_RECORD_FILE )
                        {
                            strFileName = String.format("%s", fileHeader.get_fileName());
                            TjLog.d("fileName:" +strFileName);
                        }
                        else if ( rev_cmd == PacketCMDList.REQ_SONGDB )
                        {
                            TjLog.d("[REQ_SONGDB] GlobalVar.getM20Flag() : " + GlobalVar.getM20Flag());
                            if (GlobalVar.getM20Flag()) {
                                strFileName = String.format("%s_%s", "BANM20", fileHeader.get_fileName());
                            } else {
                                strFileName = String.format("%s_%s", "BAN", fileHeader.get_fileName());
                            }
                        }
                        else
                        {
                            strFileName = fileHeader.get_fileName();
                        }
                        // sendSize is the number of content bytes that follow on the wire for this
                        // file. revSize is passed to openFile unchanged; the upload threads use
                        // the same header field as a starting offset.
                        int sendSize = fileHeader.get_sendSize();
                        int revSize = fileHeader.get_revSize();
                        TjLog.d("rev:" + revSize  + "sendSize:" + sendSize);

                    //*************************************************************
                    // Download From Server
                    //*************************************************************

                        byte[] file_rev_data = new byte[4096];
                        ByteBuffer bytebuffer = ByteBuffer.allocate(4096);
                        bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
                        int revCnt_file2 = 0;

                        // Both branches call openFile with the same arguments and handle failure
                        // the same way, so revSize ≤ 0 and revSize > 0 behave identically in this
                        // method.
                        if (revSize <= 0) {
                            if (!revFilePacket.openFile(strFileName, revSize)) {
                                _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_DOWN,
                                        new CallBackData(rev_cmd, SocketConstants.SUB_CODE_FILE_OPEN_ERR, strFileName));
                                return;
                            }
                        }

                        else {
                            if(!revFilePacket.openFile(strFileName, revSize)){
                                _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_DOWN,
                                                        new CallBackData(rev_cmd, SocketConstants.SUB_CODE_FILE_OPEN_ERR, strFileName));
                                return;
                            }
                        }

                        // Progress shows the server's file name (without any BAN prefix), the
                        // 1-based order and get_fileLen as the total size.
                        processingFileInfo.set_displayText(fileHeader.get_fileName());
                        processingFileInfo.set_myOrder(fileIndex);
                        processingFileInfo.set_myTotalSize(fileHeader.get_fileLen());
                        _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_DOWN,
                                                new CallBackData(rev_cmd, SocketConstants.SUB_CODE_FILE_START, processingFileInfo.clone()));

                        // Each pass receives min(sendSize, 4096) bytes. For sendSize 10000, the
                        // chunks are 4096, 4096 and 1808, and the three progress callbacks report
                        // cumulative sizes of 4096, 8192 and 10000.
                        int iFileSize = 0;

                        // 남은 전송 크기가 있는 동안 4096byte 단위로 수신
                        while(sendSize > 0){
                            // 중지 요청 시 다운로드 중단
                            if( isInterrupted() || _killThread ) {

                                // The partial file is closed with _killThread, which can be false
                                // when only an interrupt was raised. This callback carries null
                                // user data.
                                revFilePacket.closeFile(strFileName,_killThread);

                                _socketToServiceListener.onCallback(_socketKind,
                                        SocketConstants.MSGTYPE_ERROR_CODE,
                                        new CallBackData(rev_cmd, SocketConstants.SUB_THREAD_ISINTERRUPT, null));
                                return;
                            }

                            ((Buffer) bytebuffer).clear();

                            if (sendSize < 4096) {
                                iFileSize = sendSize;
                            } else {
                                iFileSize = 4096;
                            }
                            //iFileSize 만큼 file_rev_data에 받는다.
                            revCnt_file2 = 0;
                            while (revCnt_file2 < iFileSize) {
                                TjLog.d("D Body receive Ready ~");
                                // A single chunk may need several receives. On zero or a negative
                                // result, the file is closed with true before SUB_CLOSE_SOCKET is
                                // reported.
                                int rcv = _socketClient.receive(file_rev_data, revCnt_file2, iFileSize - revCnt_file2);
                                if (rcv > 0) {
                                    revCnt_file2 += rcv;
                                    bodysize_file += rcv;
                                } else {
                                    //socket에 이상이 있을경우 Error로 처리
                                    revFilePacket.closeFile(strFileName, true);
                                    _socketToServiceListener.onCallback(_socketKind,
                                            SocketConstants.MSGTYPE_ERROR_CODE,
                                            new CallBackData(rev_cmd, SocketConstants.SUB_CLOSE_SOCKET, null, _userData));
                                    return;
                                }
                            }

                            // sendSize drops by the chunk size only once the whole chunk has
                            // arrived, so the loop ends exactly when the header's sendSize has
                            // been consumed.
                            sendSize -= iFileSize;
                            // Progress is reported before the chunk is written to the file.
                            processingFileInfo.set_myProcessSize(bodysize_file);
                            _socketToServiceListener.onCallback(_socketKind,
                                                    SocketConstants.MSGTYPE_FILE_DOWN,
                                                    new CallBackData(rev_cmd, SocketConstants.SUB_CODE_FILE_PROCESS, processingFileInfo.clone()));
                            // clear() at the top of the loop resets the position, so put starts at
                            // index 0. write is then given the whole backing array but a length of
                            // iFileSize, so only this chunk's bytes are written.
                            bytebuffer.put(file_rev_data, 0, iFileSize);
                            ((Buffer) bytebuffer).rewind();

                            revFilePacket.write(bytebuffer.array(), iFileSize);
                        }

                        // On normal completion, _killThread is false when closeFile is called.
                        revFilePacket.closeFile(strFileName, _killThread);


                        // PDF 파일은 다운로드 폴더에서 PDF 폴더로 복사
                        if( Build.VERSION.SDK_INT > Build.VERSION_CODES.P ) {

                            // nType is non-zero only for REQ_FILE_REQUEST, so the PDF copy happens
                            // only there. Above API level P, it copies Download/<name> into
                            // pdf_files under the app folder.
                            if( nType==4000 )
                            {
                                String srcfile = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Download"+ File.separator +strFileName;
                                String destfile = FilePacketConstants.getAPPFolderPath() + File.separator + "pdf_files" + File.separator +strFileName;

                                TjLog.d("[srcfile] " + srcfile);
                                TjLog.d("[destFilename] " + destfile);

                                try {

                                    // fileCopy catches IOException itself, so this catch sees only
                                    // other exceptions, such as a parentless destination. Those
                                    // are reported as SUB_CODE_FILE_OPEN_ERR, and the loop then
                                    // continues.
                                    fileCopy(srcfile, destfile);
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                    _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_DOWN, new CallBackData(rev_cmd, SocketConstants.SUB_CODE_FILE_OPEN_ERR, strFileName));
                                }

                            }
                        }
                        else {
                            // At API level P and below, the PDF copy target is
                            // FilePathConst.PDFBASE_PATH instead of the app folder.
                            if( nType==4000 )
                            {
                                String srcfile = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Download"+ File.separator +strFileName;
                                String destfile = FilePathConst.PDFBASE_PATH + File.separator +strFileName;

                                TjLog.d("[srcfile] " + srcfile);
                                TjLog.d("[destFilename] " + destfile);

                                try {

                                    fileCopy(srcfile, destfile);
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                    _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_DOWN, new CallBackData(rev_cmd, SocketConstants.SUB_CODE_FILE_OPEN_ERR, strFileName));
                                }
                            }
                        }

                        // SUB_CODE_FILE_END is sent even when the PDF copy failed, and it carries
                        // the local name, including any prefix.
                        _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_DOWN, new CallBackData(rev_cmd, SocketConstants.SUB_CODE_FILE_END, strFileName));
                    }

                    // Reports milliseconds since the response header completed, covering every
                    // file in this reply.
                    long receiveMillis = System.currentTimeMillis() - startMillis;
                    _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_DOWN, new CallBackData(rev_cmd, SocketConstants.SUB_CODE_FILE_DOWN_ALL, receiveMillis));
                }
            }
            catch(OutOfMemoryError e)
            {
                // Converts the Error into an Exception so that run's generic catch reports
                // SUB_UNKNOWN_EXCEPTION instead of the Error escaping the thread.
                TjLog.d("OutOfMemoryError");
                throw new Exception("OutOfMemoryError");
            }
            catch(Exception e)
            {
                // Rethrown unchanged so that run chooses the callback and its finally block
                // performs the cleanup.
                throw e;
            }
        }

        /**
         * 파일 이름이 경로 구분자나 상위 폴더 참조 없이 단일 이름인지 확인
         */
        private boolean isPlainFileName(String fileName) {
            // A null name passes this check.
            if (fileName == null) {
                return true;
            }
            // "." and ".." contain no separator, yet they name directories, so they are rejected
            // explicitly.
            if (fileName.equals(".") || fileName.equals("..")) {
                return false;
            }
            // Rejects names containing '/', '\\' or the platform separator. "a/b.mp3" and "..\\x"
            // fail, while "song.db" and "..abc" pass.
            return fileName.indexOf('/') < 0 && fileName.indexOf('\\') < 0 && fileName.indexOf(File.separatorChar) < 0;
        }
    }

    /**
     * Uploads a list of local files. It connects, sends a transfer header with the file count and
     * total size, then for each file sends its header and content starting at its revSize, and
     * finally reads one reply.
     */
    private class FileSendThread extends AbsSendPacketThread {

        private SocketUserData _userData;
        private List<UploadFileInfo> _uploadFileInfos;
        private int _cmd;
        public FileSendThread(int cmd, List<UploadFileInfo> uploadFileInfos, SocketUserData userData) {
            _cmd = cmd;
            _uploadFileInfos = uploadFileInfos;
            _userData = userData;
        }

        /**
         * Header orders are 1-based in list order, and each header is built from the file path and
         * revSize. An empty list yields no headers, so only the transfer header and the reply
         * exchange take place.
         */
        private List<FilePacketHeader> makeFilePacketHeader(List<UploadFileInfo> uploadFileInfos) {
            List<FilePacketHeader> filePacketHeaders = new ArrayList<>();
            for (int nOrder = 0; nOrder < uploadFileInfos.size(); nOrder ++) {
                FilePacketHeader filePacketHeader = new FilePacketHeader(nOrder+1, uploadFileInfos.get(nOrder).get_filePath(),
                        uploadFileInfos.get(nOrder).get_revSize());
                filePacketHeaders.add(filePacketHeader);
            }

            return filePacketHeaders;
        }
        /**
         * connect(1) failing reports SUB_CONNECTION_ERR. Otherwise, the steps below must run in
         * order, because the server reads the transfer header, then each file header directly
         * followed by its bytes.
         */
        @Override
        public void run() {

            RandomAccessFile raf = null;
            FileInputStream fis = null;

            try {
                if(_socketClient.connect(1) == true) {
                    List<FilePacketHeader> filePacketHeaderList = makeFilePacketHeader(_uploadFileInfos);
                    byte[] buffer = new byte[4096];
                    // totalFileSize is an int sum of get_sendSize, so totals above
                    // Integer.MAX_VALUE wrap around.
                    int totalFileCount = 0;
                    int totalFileSize = 0;

                    for (FilePacketHeader header : filePacketHeaderList) {
                        totalFileCount++;
                        totalFileSize += header.get_sendSize();
                    }

                    ProcessingFileInfo processingFileInfo = new ProcessingFileInfo(totalFileCount);
                    _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_UPLOAD, new CallBackData(_cmd, SocketConstants.SUB_CODE_FILE_START_ALL, totalFileCount));
                    long startMillis = System.currentTimeMillis();
                    TjLog.d("start sendFile Header");
                    // Announces the count and total size before the first file header is sent.
                    _socketClient.sendTo(PacketManager.getInstance().createReqPacketHeaderForFileType(_cmd,
                            totalFileCount,
                            totalFileSize));

                    for (FilePacketHeader header : filePacketHeaderList) {
                        processingFileInfo.set_displayText(getDispText(header.get_fileName()));
                        processingFileInfo.set_myOrder(header.get_sendOrder());
                        processingFileInfo.set_myTotalSize(header.get_fileLen());
                        _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_UPLOAD, new CallBackData(_cmd, SocketConstants.SUB_CODE_FILE_START, processingFileInfo.clone()));
                        _socketClient.sendTo(header.getByte());

                        // The previous file's streams are closed before the next file is opened;
                        // the last file's streams are closed in finally.
                        if (fis != null) fis.close();
                        if (raf != null) raf.close();
                        // The stream reads from the offset set on the RandomAccessFile. With
                        // revSize 8192 on a 20000-byte file, 11808 bytes are sent and progress
                        // starts at 8192.
                        raf = new RandomAccessFile(header.get_file(), "r");
                        raf.seek(header.get_revSize());
                        fis = new FileInputStream(raf.getFD());

                        int sendTotal = header.get_revSize();
                        int readCnt = -1;

                        // Reads until end of file in blocks of up to 4096 bytes. Stop flags are
                        // checked before each send; on a stop, the method returns at once and
                        // finally closes the streams and the socket.
                        while((readCnt = fis.read(buffer)) != -1) {
                            if (isInterrupted() || _killThread) {
                                TjLog.d("Thread interrupt isInterrupted:"+isInterrupted());
                                _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_ERROR_CODE, new CallBackData(_cmd, SocketConstants.SUB_THREAD_ISINTERRUPT));
                                return;
                            }
                            // Only readCnt bytes are sent, so a short final read does not send
                            // stale buffer contents.
                            _socketClient.sendTo(buffer, readCnt);

                            sendTotal += readCnt;
                            processingFileInfo.set_myProcessSize(sendTotal);
                            _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_UPLOAD, new CallBackData(_cmd, SocketConstants.SUB_CODE_FILE_PROCESS, processingFileInfo.clone()));
                        }

                        _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_UPLOAD, new CallBackData(_cmd, SocketConstants.SUB_CODE_FILE_END));
                    }
                    long sendMillis = System.currentTimeMillis() - startMillis;
                    // The elapsed upload time is reported with the literal sub code 10, and only
                    // then is the server's reply awaited.
                    _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_UPLOAD, new CallBackData(_cmd, 10, sendMillis));
                    receiveData();

                } else {
                    _socketToServiceListener.onCallback(_socketKind,
                            SocketConstants.MSGTYPE_ERROR_CODE,
                            new CallBackData(_cmd, SocketConstants.SUB_CONNECTION_ERR));
                }
            } catch(InterruptedException e) {
                // These handlers report without _userData, unlike PacketSendThread's
                // unknown-exception callback.
                e.printStackTrace();
                TjLog.d("d socket e_Trace");
                _socketToServiceListener.onCallback(_socketKind,
                        SocketConstants.MSGTYPE_ERROR_CODE,
                        new CallBackData(_cmd, SocketConstants.SUB_THREAD_ISINTERRUPT));
            } catch (Exception e) {
                e.printStackTrace();
                TjLog.d("d socket e_Trace");
                _socketToServiceListener.onCallback(_socketKind,
                        SocketConstants.MSGTYPE_ERROR_CODE,
                        new CallBackData(_cmd, SocketConstants.SUB_UNKNOWN_EXCEPTION));
            } finally {
                TjLog.d("D socket finally");
                try {
                    // Frees the pool key first, then closes the file streams and the socket. A
                    // failure during cleanup is only printed.
                    _threadPool.delete(_cmd);
                    if (fis != null) {
                        fis.close();
                    }
                    if (raf != null){
                        raf.close();
                    }
                    if(_socketClient != null)
                    {
                        _socketClient.disconnect();
                        _socketClient = null;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns the name unchanged for the progress display text.
         */
        private String getDispText(String fileName) {
            return fileName;
        }

        private void receiveData() throws Exception
        {
            // Reads a 16-byte header and then the whole body, which is taken as a 4-byte
            // little-endian int. The header's bodyType is passed through, and none of these
            // callbacks include user data.
            try
            {
                int slot_byte = 16;
                byte [] rev_buffer = new byte [slot_byte];

                ByteBuffer buffer = ByteBuffer.allocate(slot_byte);
                buffer.order(ByteOrder.LITTLE_ENDIAN);

                int bodysize = 0;
                int revCnt = 0;

                //Server 로 부터 응답 결과가 있을때 까지 반복문
                while(revCnt < slot_byte){

                    TjLog.d("D receive Ready ~");
                    int rcv = _socketClient.receive(rev_buffer, revCnt, slot_byte - revCnt);

                    if(rcv > 0)
                    {
                        revCnt += rcv;

                        TjLog.d("D revCnt :" +Integer.toString(revCnt));
                    }
                    else
                    {
                        //socket에 이상이 있을경우 Error로 처리
                        _socketToServiceListener.onCallback(_socketKind,
                                                            SocketConstants.MSGTYPE_ERROR_CODE,
                                                            new CallBackData(_cmd, SocketConstants.SUB_CLOSE_SOCKET));
                        return;
                    }
                }

                buffer.put(rev_buffer);
                ((Buffer) buffer).rewind();

                ResHeader responseHeader = new ResHeader();

                int result = responseHeader.byteToObject(buffer);

                if(result != ResPacketCommon.PARSE_HEADER_OK)
                {
                    _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, new CallBackData(_cmd, result));
                    TjLog.d("Receive Data Err");
                    return;
                }

                int rev_cmd = responseHeader.get_cmd();
                int bodyLen = responseHeader.get_bodyLength();
                byte bodyType = responseHeader.get_bodyType();

                // The header buffer is replaced by buffers sized to bodyLen, so a negative length
                // throws and ends as SUB_UNKNOWN_EXCEPTION in run.
                rev_buffer = new byte [bodyLen];

                buffer = ByteBuffer.allocate(bodyLen);
                buffer.order(ByteOrder.LITTLE_ENDIAN);

                bodysize = 0;
                while(bodysize < bodyLen)
                {
                    TjLog.d("D Message receive Ready ~");
                    int rcv = _socketClient.receive(rev_buffer, bodysize, bodyLen - bodysize);

                    if(rcv <= 0)
                    {
                        _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_ERROR_CODE, new CallBackData(rev_cmd, SocketConstants.SUB_CLOSE_SOCKET));
                        return;
                    }
                    else
                    {
                        bodysize += rcv;
                    }
                }

                buffer.put(rev_buffer);
                ((Buffer) buffer).rewind();

                // A body shorter than four bytes throws BufferUnderflowException; bytes beyond the
                // first four are ignored.
                int message = buffer.getInt();

                TjLog.d("D cmd:" + rev_cmd +" Message :" + Integer.toString(message));

                _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(rev_cmd, bodyType, message));
            }
            catch(OutOfMemoryError e)
            {
                TjLog.d("OutOfMemoryError");
                throw new Exception("OutOfMemoryError");
            }
            catch(Exception e)
            {
                throw e;
            }
        }
    }

    /**
     * Uploads M20 file records. _nExtendInfoSendFlag selects both the transfer header format and
     * whether a reply is read after the files are sent.
     */
    private class M20_FileSendThread extends AbsSendPacketThread {

        private SocketUserData _userData;
        private List<M20_FileInfo> _uploadFileInfos;
        private int _cmd;
        private M20_FileInfoList _M20_FileInfoList;
        private String _strPath;
        private int _nType;
        /**
         * 1 means the header carries type, path and the record list, and no reply is read; 0 means
         * a count/size header followed by a reply read.
         */
        private int _nExtendInfoSendFlag = 0;

        /**
         * Sets the type and list and leaves _M20_FileInfoList null, which is why flag 0 uses the
         * overload that does not touch it.
         */
        public M20_FileSendThread(int cmd, int nType , List<M20_FileInfo> uploadFileInfos, SocketUserData userData) {
            _cmd = cmd;
            _nType = nType;
            _uploadFileInfos = uploadFileInfos;
            _nExtendInfoSendFlag = 0;
        }

        /**
         * Takes the type, path and records from the list object, which has to stay non-null
         * because run passes it again when sending the header.
         */
        public M20_FileSendThread(int cmd, M20_FileInfoList fileinfoLIst, SocketUserData userData) {
            _cmd = cmd;
            _nType = fileinfoLIst.get_Type();
            _strPath = fileinfoLIst.get_Path();
            _M20_FileInfoList = fileinfoLIst;
            _uploadFileInfos = fileinfoLIst.get_recordList();
            _nExtendInfoSendFlag = 1;
        }

        /**
         * A record with a non-null Uri is headed by its file path, and otherwise by its file name.
         * Orders are 1-based and no resume size is passed here.
         */
        private List<FilePacketHeader> makeFilePacketHeader(List<M20_FileInfo> uploadFileInfos) {
            List<FilePacketHeader> filePacketHeaders = new ArrayList<>();
            for (int nOrder = 0; nOrder < uploadFileInfos.size(); nOrder ++) {
                // Uri 가 있으면 filePath, 없으면 fileName 으로 헤더를 만든다.
                if(uploadFileInfos.get(nOrder).get_Uri() != null){
                    FilePacketHeader filePacketHeader = new FilePacketHeader(nOrder+1, uploadFileInfos.get(nOrder).get_filePath());
                    filePacketHeaders.add(filePacketHeader);
                }
                else{
                    FilePacketHeader filePacketHeader = new FilePacketHeader(nOrder+1, uploadFileInfos.get(nOrder).get_fileName());
                    filePacketHeaders.add(filePacketHeader);

                }

            }

            return filePacketHeaders;
        }
        @Override
        public void run() {

            RandomAccessFile raf = null;
            FileInputStream fis = null;

            try {
                if(_socketClient.connect(1) == true) {
                    List<FilePacketHeader> filePacketHeaderList = makeFilePacketHeader(_uploadFileInfos);
                    byte[] buffer = new byte[4096];
                    int totalFileCount = 0;
                    int totalFileSize = 0;

                    for (FilePacketHeader header : filePacketHeaderList) {
                        totalFileCount++;
                        totalFileSize += header.get_sendSize();
                    }

                    ProcessingFileInfo processingFileInfo = new ProcessingFileInfo(totalFileCount);
                    _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_UPLOAD, new CallBackData(_cmd, SocketConstants.SUB_CODE_FILE_START_ALL, totalFileCount));
                    long startMillis = System.currentTimeMillis();
                    TjLog.d("start sendFile Header");
                    // Flag 1 sends type, path, record count and the list; flag 0 sends only the
                    // count and the int total, which wraps above Integer.MAX_VALUE.
                    if(_nExtendInfoSendFlag == 1)
                    {
                        _socketClient.sendTo(PacketManager.getInstance().createReqPacketHeaderForFileInfoType(_cmd,
                                _M20_FileInfoList.get_Type(),
                                _M20_FileInfoList.get_Path(),
                                _M20_FileInfoList.get_recordList().size(),
                                _M20_FileInfoList));
                    }
                    else
                    {
                        _socketClient.sendTo(PacketManager.getInstance().createReqPacketHeaderForFileInfoType(_cmd,
                                totalFileCount,
                                totalFileSize));
                    }

                    for (FilePacketHeader header : filePacketHeaderList) {
                        processingFileInfo.set_displayText(getDispText(header.get_fileName()));
                        processingFileInfo.set_myOrder(header.get_sendOrder());
                        processingFileInfo.set_myTotalSize(header.get_fileLen());
                        _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_UPLOAD, new CallBackData(_cmd, SocketConstants.SUB_CODE_FILE_START, processingFileInfo.clone()));
                        _socketClient.sendTo(header.getByte());
                        if(fis != null) fis.close();
                        if(raf != null) raf.close();
                        // The file is opened and positioned the same way as in FileSendThread,
                        // using the header's revSize as the starting offset.
                        raf = new RandomAccessFile(header.get_file(), "r");
                        raf.seek(header.get_revSize());
                        fis = new FileInputStream(raf.getFD());

                        int sendTotal = header.get_revSize();
                        int readCnt = -1;

                        while((readCnt = fis.read(buffer)) != -1) {
                            if (isInterrupted() || _killThread) {
                                TjLog.d("Thread interrupt isInterrupted:"+isInterrupted());
                                _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_ERROR_CODE, new CallBackData(_cmd, SocketConstants.SUB_THREAD_ISINTERRUPT));
                                return;
                            }
                            _socketClient.sendTo(buffer, readCnt);

                            sendTotal += readCnt;
                            // Logs the cumulative bytes sent for the current file after every
                            // chunk.
                            TjLog.d("sendTotal:" +sendTotal);
                            processingFileInfo.set_myProcessSize(sendTotal);
                            _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_UPLOAD, new CallBackData(_cmd, SocketConstants.SUB_CODE_FILE_PROCESS, processingFileInfo.clone()));
                        }

                        _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_UPLOAD, new CallBackData(_cmd, SocketConstants.SUB_CODE_FILE_END));
                    }
                    long sendMillis = System.currentTimeMillis() - startMillis;
                    // After the timing callback with literal sub code 10, flag 0 waits for one
                    // reply. Flag 1 ends the exchange here, and finally disconnects.
                    _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_FILE_UPLOAD, new CallBackData(_cmd, 10, sendMillis));

                    // 확장 정보를 보낸 경우에는 결과를 수신하지 않는다.
                    if(_nExtendInfoSendFlag != 1)
                        receiveData();
                } else {
                    _socketToServiceListener.onCallback(_socketKind,
                            SocketConstants.MSGTYPE_ERROR_CODE,
                            new CallBackData(_cmd, SocketConstants.SUB_CONNECTION_ERR));
                }
            } catch(InterruptedException e) {
                e.printStackTrace();
                TjLog.d("d socket e_Trace");
                _socketToServiceListener.onCallback(_socketKind,
                        SocketConstants.MSGTYPE_ERROR_CODE,
                        new CallBackData(_cmd, SocketConstants.SUB_THREAD_ISINTERRUPT));
            } catch (Exception e) {
                e.printStackTrace();
                TjLog.d("d socket e_Trace");
                _socketToServiceListener.onCallback(_socketKind,
                        SocketConstants.MSGTYPE_ERROR_CODE,
                        new CallBackData(_cmd, SocketConstants.SUB_UNKNOWN_EXCEPTION));
            } finally {
                TjLog.d("D socket finally");
                try {
                    // Cleanup runs in the same order as in FileSendThread and logs once the socket
                    // has been released.
                    _threadPool.delete(_cmd);
                    if(fis != null) fis.close();
                    if(raf != null) raf.close();

                    if(_socketClient != null) {
                        _socketClient.disconnect();
                        _socketClient = null;
                        TjLog.d("D socket finally- disconnect");
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        private String getDispText(String fileName) {
            return fileName;
        }

        private void receiveData() throws Exception
        {
            // Parses the reply the same way as FileSendThread.receiveData: a 16-byte header, a
            // body of bodyLen bytes and a leading int, with the header's bodyType passed through.
            try
            {
                int slot_byte = 16;
                byte [] rev_buffer = new byte [slot_byte];

                ByteBuffer buffer = ByteBuffer.allocate(slot_byte);
                buffer.order(ByteOrder.LITTLE_ENDIAN);

                int bodysize = 0;
                int revCnt = 0;

                //Server 로 부터 응답 결과가 있을때 까지 반복문
                while(revCnt < slot_byte){

                    TjLog.d("D receive Ready ~");
                    int rcv = _socketClient.receive(rev_buffer, revCnt, slot_byte - revCnt);

                    if(rcv > 0)
                    {
                        revCnt += rcv;

                        TjLog.d("D revCnt :" +Integer.toString(revCnt));
                    }
                    else
                    {
                        //socket에 이상이 있을경우 Error로 처리
                        _socketToServiceListener.onCallback(_socketKind,
                                SocketConstants.MSGTYPE_ERROR_CODE,
                                new CallBackData(_cmd, SocketConstants.SUB_CLOSE_SOCKET));
                        return;
                    }
                }

                buffer.put(rev_buffer);
                ((Buffer) buffer).rewind();

                ResHeader responseHeader = new ResHeader();

                int result = responseHeader.byteToObject(buffer);

                if(result != ResPacketCommon.PARSE_HEADER_OK)
                {
                    _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_PARSE_ERR, new CallBackData(_cmd, result));
                    TjLog.d("Receive Data Err");
                    return;
                }

                int rev_cmd = responseHeader.get_cmd();
                int bodyLen = responseHeader.get_bodyLength();
                byte bodyType = responseHeader.get_bodyType();

                rev_buffer = new byte [bodyLen];

                buffer = ByteBuffer.allocate(bodyLen);
                buffer.order(ByteOrder.LITTLE_ENDIAN);

                bodysize = 0;
                while(bodysize < bodyLen)
                {
                    TjLog.d("D Message receive Ready ~");
                    int rcv = _socketClient.receive(rev_buffer, bodysize, bodyLen - bodysize);

                    if(rcv <= 0)
                    {
                        _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_ERROR_CODE, new CallBackData(rev_cmd, SocketConstants.SUB_CLOSE_SOCKET));
                        return;
                    }
                    else
                    {
                        bodysize += rcv;
                    }
                }

                buffer.put(rev_buffer);
                ((Buffer) buffer).rewind();

                int message = buffer.getInt();

                TjLog.d("D cmd:" + rev_cmd +" Message :" + Integer.toString(message));

                _socketToServiceListener.onCallback(_socketKind, SocketConstants.MSGTYPE_PACKET_DATA, new CallBackData(rev_cmd, bodyType, message));
            }
            catch(OutOfMemoryError e)
            {
                TjLog.d("OutOfMemoryError");
                throw new Exception("OutOfMemoryError");
            }
            catch(Exception e)
            {
                throw e;
            }
        }
    }

    // 파일 복사
    public static void fileCopy(String srcFile, String destFile) {
        // Creates the destination's parent folders, then copies in blocks of up to 1024 bytes,
        // overwriting any existing file. An IOException is printed and swallowed, so callers
        // cannot tell whether the copy succeeded. A destination without a parent throws
        // NullPointerException, which does propagate.
        try {
            // The mkdirs result is ignored. If the folders are missing, FileOutputStream throws
            // FileNotFoundException, which the IOException catch below absorbs.
            new File(destFile).getParentFile().mkdirs();
            FileInputStream fis = new FileInputStream(srcFile);
            try {
                FileOutputStream fos = new FileOutputStream(destFile);
                try {
                    int data = 0;
                    byte[] buff = new byte[1024];
                    // read returns -1 at end of file, and each write passes only the data bytes
                    // actually read, so a final partial block is copied exactly.
                    while ((data = fis.read(buff, 0, buff.length)) != -1) {
                        fos.write(buff, 0, data);
                    }
                } finally {
                    fos.close();
                }
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
