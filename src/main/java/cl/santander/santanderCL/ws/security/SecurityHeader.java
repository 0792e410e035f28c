/*
 * Holds one shared set of session values (security token, session string, segment, an inactivity
 * dialog and an investment data object) and runs a background inactivity watchdog for that
 * session. Setting a non-null session starts a thread that sleeps, then measures the seconds since
 * lastUpDate, which each getPhSession read refreshes. When the idle time reaches the configured
 * timeout, the thread posts message 2 to messageHandler. The handler shows the dialog if one is
 * set and calls clear, which stops the watchdog until a new session is set.
 */
package cl.santander.santanderCL.ws.security;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import cl.santander.santanderCL.data.MatrizConsultaInversiones;
import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.operations.IOperations;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Utils;

import java.util.Date;

public final class SecurityHeader {
	
	private static SecurityHeader instance;
	private Date lastUpDate;
	private boolean running;
	private Thread threadRenoveToken ;
	String binarySecurityToken;
	MatrizConsultaInversiones depositoPlazoIniciar;
	Dialog dialog;
	String phSession;
	String segmento;

	/**
	 * Created with the no-argument Handler constructor, so messages are handled on the thread that
	 * first calls getInstance; that thread needs a Looper.
	 */
	private Handler messageHandler = new Handler() {
		/**
         * {@inheritDoc}
         */
        @Override
		public void handleMessage(Message msg) {
			// Ignores the timeout message once running is false, so a message posted just before
			// stopRenoveToken does nothing.
			if(SecurityHeader.getInstance().isRunning()){
			    switch (msg.what) {
				case 2:					
					try {
					if(SecurityHeader.getInstance().getDialog()!=null){
			    		AppLog.d("TIMEOUT","SE MUESTRA EL DIAOLOGO DE INACTIVIDAD");
			    		SecurityHeader.getInstance().getDialog().show();
			    	}else AppLog.i("FALTA LA ASIGNACION DEL DIALOGO AL SECURITYHEADER.");
					}catch(Exception e){
						AppLog.i("TIMEOUT", "NO SE PUDO MOSTRAR EL DIALOGO DE INACTIVIDAD: "+e);
					}
					// Runs even if showing the dialog failed, so the session is cleared either
					// way.
					SecurityHeader.getInstance().clear();
					break;
				}
			}
		}
	};
	/**
	 * Lazily creates the single instance, and with it the Handler, on the first call.
	 */
	public static SecurityHeader getInstance(){
		if(instance==null){
			instance=  new SecurityHeader();
		}
		return instance;
	}
	/**
	 * Nulls the token, session and segment but keeps the dialog and depositoPlazoIniciar. Passing
	 * null to setPhSession does not restart the watchdog, because that setter needs a non-null
	 * value.
	 */
	public void clear(){
		getInstance().stopRenoveToken();
		getInstance().setBinarySecurityToken(null);
		getInstance().setPhSession(null);
		getInstance().setSegmento(null);
		try{
			getInstance().stopRenoveToken();			
		}catch (Exception e){}
	}
	public String getBinarySecurityToken() {
		return binarySecurityToken;
	}

	public MatrizConsultaInversiones getDepositoPlazoIniciar() {
		return depositoPlazoIniciar;
	}

	public Dialog getDialog() {
		return dialog;
	}

	/**
	 * If no activity time was ever stored, now is stored and returned, so the idle time starts at
	 * zero.
	 */
	public Date getLastUpdate(){
		if(lastUpDate==null){
			lastUpDate=new Date();
		}
		return lastUpDate;
	}

	public String getPhSession() {
		// Each read of the session counts as activity and resets the idle clock the watchdog
		// measures.
		lastUpDate=new Date();
		return phSession;
	}
	public String getSegmento() {
		return segmento;
	}
	public boolean isRunning() {
		return running;
	}
	private void startRenoveToken(String ph){
		// Starts only when no watchdog thread exists and running is false, so repeated calls do
		// not start a second thread.
		if(threadRenoveToken==null &&!running){
			running = true;
			AppLog.i("TIMEOUT", "RUN EJECUTO GESTION TIMEOUT"); 			
			threadRenoveToken= new Thread() {
				IOperations iOperations = Utils.getOperations(Entorno.getInstance().getValue());
				// Timeout in seconds; for example, a configured value of 5 gives 300.
				int timeout=iOperations.getTIMEOUT_APP()*60;
				// The first check comes 60000 ms (one minute) after start.
				int timeSleep=60000;
				@Override
				public void run() {
					// Each pass re-reads running. An interrupt from stopRenoveToken is swallowed
					// in the catch, and the next check ends the loop.
					while(SecurityHeader.getInstance().isRunning()){
						try {
							sleep(timeSleep);
							Date fac=new Date();
							long dif=(fac.getTime()-SecurityHeader.getInstance().getLastUpdate().getTime())/1000;
							AppLog.i("TIMEOUT", "EL TIEMPO DE INACTIVIDAD HA SIDO :"+dif+" segundos.");	
							if(dif>=timeout){
								AppLog.i("TIMEOUT","===================== EXCEPTION DE INACTIVIDAD ====================");
					    		messageHandler.sendMessage(Message.obtain(messageHandler, 2, null));
					    	}else{
					    		// Sleeps only until the timeout would expire without activity:
					    		// with a 300 s timeout and 120 s idle, the next sleep is 180000
					    		// ms. After a timeout, timeSleep keeps its last value.
					    		timeSleep=(int)(timeout-dif)*1000;
					    		if(timeSleep<0){
					    			timeSleep=timeout*1000;
					    		}
					    		AppLog.i("TIMEOUT", "SIGUIENTE COMPROBACION EN "+timeSleep/1000+" SEGUNDOS.");	
					    	}
						} catch (InterruptedException e) {}
					}
				}
				
			};
			threadRenoveToken.start();
		}else{
			AppLog.d("TIMEOUT", "Process is running :"+running);
		}
	}
	public void setBinarySecurityToken(String binarySecurityToken) {
		this.binarySecurityToken = binarySecurityToken;
	}
	
	public void setDepositoPlazoIniciar(
			MatrizConsultaInversiones depositoPlazoIniciar) {
		this.depositoPlazoIniciar = depositoPlazoIniciar;
	}
	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	public void setPhSession(String phSession) {
		this.phSession = phSession;
		// Starts the watchdog only for a non-null session with no thread running, and resets
		// lastUpDate so the idle time counts from now.
		if(!running&&threadRenoveToken==null&&this.phSession!=null){
			lastUpDate=new Date();
			startRenoveToken(this.phSession);
		}
	}
	public void setSegmento(String segmento) {
		this.segmento = segmento;
	}
	public void stopRenoveToken(){
		// Cleared first so the watchdog loop exits at its next check.
		running= false;
		binarySecurityToken=null;
		try{
		// With no thread, this throws and is caught; every path leaves threadRenoveToken null, so
		// a later setPhSession can start a new thread.
		getInstance().threadRenoveToken.interrupt();	
		getInstance().threadRenoveToken.stop();
		threadRenoveToken=null;
		}catch(Exception e){
			threadRenoveToken=null;
		}finally{
			threadRenoveToken=null;
		}
	}
}
