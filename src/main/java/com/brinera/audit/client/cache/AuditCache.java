package com.brinera.audit.client.cache;

import com.brinera.audit.client.AuditClient;
import com.brinera.audit.client.AuditConstants;
import com.brinera.audit.client.data.AuditRecord;
import com.brinera.audit.client.exception.AuditClientException;
import com.brinera.audit.client.exception.Log;
import com.brinera.audit.client.runtime.AuditRuntime;

import java.sql.Connection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * A class that takes care of flushing cache
 * data into the server.
 */
public class AuditCache extends Thread
{

    /**
     * Arraylist containing events added to be audited ..
     */
    private ArrayList<AuditRecord> auditEventCache = new ArrayList<AuditRecord>();

   /**
    * Set when shutdown is requested.
   */
    private boolean closed = false;

    /**
     * Max Threshold of the Audit Event Cache
     */
    private int OVERFLOW_EVENT_CACHE_SIZE = 10000;
    
    /**
     * Size at which the Audit Event Cache is flushed
     */
    private int FLUSH_EVENT_CACHE_SIZE = 1000;

    /**
     * Count of events dropped on overflow since the last flush; reset after each flush.
     */
    private int discarded = 0;
    
    /**
     * Flag to turn on debug message.
     */
    private final static boolean debug = false;

    /**
     * Prints message informing the user about the state of AuditCaching.
     */
    private static void debug( String msg )
    {
        if ( debug )
        {
            DateFormat dateFormat =
            SimpleDateFormat.getDateTimeInstance(
                                DateFormat.LONG,
                                DateFormat.MEDIUM,
                                Locale.getDefault());
                                
            System.err.println( "AUDIT CACHE : " + dateFormat.format( new Date() ) + " -- " + msg );
        }
    }

    /**
     * Used for locking access to auditEventCache and for waking up the flush thread.
    */
    private static final Object monitorForFlushing = new Object();

    /**
     * Shutdown waits here until the flush thread has done its final drain.
     */
    private static final Object monitorForTermination = new Object();

    /**
    * Create an AuditCache, which is a cache of audit events to be
    * sent to the server.
   */
   public AuditCache()
   {
        super(AuditRuntime.auditThreadGroup, "audit-flush");
        try {
			// A missing or non-numeric CacheSize keeps the default of 1000; zero or negative is
			// also forced back to 1000.
			this.FLUSH_EVENT_CACHE_SIZE = Integer.parseInt( ( String ) AuditRuntime.props.get( AuditConstants.CACHE_SIZE ) );
		} catch ( Exception e ) {
		} 
		if ( this.FLUSH_EVENT_CACHE_SIZE <= 0 )
			this.FLUSH_EVENT_CACHE_SIZE = 1000;
   }

   /**
    * Add a record to the queue. Wake up the flush queue thread if it is too big.
   */
   private void push( AuditRecord data )
   {
        synchronized (monitorForFlushing)
        {
            // drop the message if the queue is getting to be too big

            if (auditEventCache.size() == OVERFLOW_EVENT_CACHE_SIZE)
            {
                wakeup();
                // Waiting releases the lock, so the flush thread can take the queue meanwhile.
                try { monitorForFlushing.wait( 100 ); } catch ( Exception e ) {}
            }
            if (auditEventCache.size() == OVERFLOW_EVENT_CACHE_SIZE)
            {
                discarded++;
                return;
            }
            auditEventCache.add( data );
            // Equality rather than >= means only the 1000th add triggers a flush, for example;
            // later adds wait for the timer or overflow.
            if ( auditEventCache.size() == FLUSH_EVENT_CACHE_SIZE)
            {
                debug( "EVENT - CACHE SIZE EXCEEDED FLUSH LIMIT" );
                wakeup();
            }
        }
    }
   /**
    * Start the AuditCache thread together with the timer thread that
    * periodically wakes it up.
    */
   public void startCaching()
   {
        debug( "START TIME - " + System.currentTimeMillis() );
        debug( "ENTER METHOD TO START CACHING ..." );
        // Daemon threads do not keep the JVM alive, so anything queued is lost unless shutdown is
        // called first.
        setDaemon(true);

        start();
        
    	AuditClientFlushTimer flushTimer = new AuditClientFlushTimer(AuditRuntime.auditThreadGroup, "audit-timer" );
    	flushTimer.setDaemon( true );
    	flushTimer.start();
    
        debug( "STARTED CACHING ..." );
   }

   /**
    * Public accessor to add an item to the queue. These should never throw an
    * exception because they'll often be called from within exception handlers.
   */
    public void addEventToCache( AuditRecord data, String productCode )
    {
    	// Null records are ignored, so this never throws for null input.
    	if ( data != null ) {
    		data.setProductCode( productCode );
			push( data );
    	}
    }

    private void flushCache( Connection conn ) {
    	
    	// Size is read without the lock; a miss here only delays events to the next wake-up.
    	if ( auditEventCache.size() == 0 )
    	{
    		return;
    	}
        Object [] events = null;
        synchronized ( monitorForFlushing )
        {
        	// Snapshots and clears under the lock, then validates and sends outside it so
        	// producers are not blocked during the database call.
        	events = auditEventCache.toArray();
            debug( "audit-clear - EVENT - FLUSHING DATA ...." + auditEventCache.size() );
            auditEventCache.clear();
        }
        
        Vector cachedData = new Vector();
        
        /*
         * Info that flushing data has started
         */
        Log.debug( "51032" );
        
        /*
         * Info that flushing data 
         */
        Log.debug( "51033", new Object[] { events.length } );
        for ( int i = 0; i < events.length; ++i )
        {
            Vector event = null;
            AuditRecord data = ( AuditRecord ) events[ i ];
            String prodCode = data.getProductCode();
            // An event whose product code has no registered client is dropped.
            AuditClient client = AuditRuntime.getAuditClient( prodCode );
    		if ( client != null && client.isEnable() ) {
    			AuditValidator validator = client.getAuditValidator();
    			if ( validator != null ) {
    				event = validator.getServerReadyVector( conn, data );
					if ( event != null ) {
						cachedData.add( event  );
					}		
    			}
    		}
        }
        
        try {
        	if ( cachedData.size() > 0 ) {
				// All surviving events go in one batch; if it fails they are printed and lost, not
				// requeued.
				AuditRuntime.getDBHandler().sendToServerArrayObject(conn, cachedData);
        	}
        } catch (AuditClientException e) {
			e.printStackTrace();
		}
        debug( "DISCARDED ... " + discarded );
        discarded = 0;
        
        /*
         * Info stating that client is sending data to server
         */
        Log.debug( "51034" );
     	
    }

    /**
    * The main loop of the thread. Call the flushCache method until it is closed and
    * then flush the cache one final time using a db connection.
   */
    public void run()
    {
    	debug( "STARTING DAEMON FLUSH THREAD ...." );
        // The wait has no timeout, so the loop only advances on a notify from push, the timer or
        // shutdown.
        while (! closed && ! this.interrupted() )
        {
        	try {
	            synchronized ( monitorForFlushing )
	            {
	                debug( "audit-clear - EVENT - WAITING ...." );
	                monitorForFlushing.wait();
	                debug( "audit-clear - EVENT - WAKING UP ...." );
	            }
        	} catch ( InterruptedException e1 ) {}

            // Cache-mode flushes use a null connection; only the final drain obtains a real one.
            flushCache(null);
        }
        debug( "FLUSH LOOP EXITED ..........");
        Connection conn = null;
        try {
        	/*
        	 * Getting a db connection to drain of buffered data
        	 */
        	conn = AuditRuntime.getDBHandler().getAdapter().getContext().getDbConnection();
        	flushCache( conn );
        } catch (AuditClientException e1) {
			e1.printStackTrace();
		} finally {
			try {
				if ( conn != null ) {
					// Commit precedes close so the final batch is kept; the connection is closed
					// even when the commit fails, and any failure here is ignored.
					try { conn.commit(); } finally { conn.close(); }
				}
			} catch (Exception e) {}
		}
		
        debug( "END TIME - " + System.currentTimeMillis() );
        synchronized( monitorForTermination )
        {
            debug( "NOTIFYING ALL ...." );
            // Releases the thread blocked in shutdown.
            monitorForTermination.notifyAll();
        }
        debug( "EXITING FLUSH THREAD ..." );
    }

    /**
     * Wakes up the auditcache thread to flush data. This blocks
     * till the data is entirely flushed.
     */
    public void shutdown()
    {
        debug( "SHUTDOWN INITIATED ...." );
        synchronized ( monitorForTermination )
        {
			// A second call returns at once rather than waiting, and so does a call when the
			// flush thread never ran (CacheMode OFF), since nothing would notify it.
			if ( closed || !isAlive() ) return;
			closed = true;
			// Wakeup is sent while holding the termination lock, and run reaches notifyAll only
			// after taking that same lock, so the notify cannot arrive before the wait releases
			// it.
			wakeup();
			
            try
            {
                monitorForTermination.wait();
            }
            catch ( InterruptedException e1 ){}
        }
        debug( "AUDIT CACHING TERMINATED ...." );
    }

    /**
     * Wakes up the audit cache thread to flush the record.
     */
    public void wakeup()
    {
        synchronized ( monitorForFlushing )
        {
            // All waiters wake, since a producer waiting on overflow waits on the same lock.
            monitorForFlushing.notifyAll();
        }
    }
          
    /**
     * This class represents the timer thread which periodically
     * wakes up the cache flush thread.
     */
    public  class AuditClientFlushTimer extends Thread
    {
        AuditClientFlushTimer( ThreadGroup threadGroup, String timerName )
        {
            super( threadGroup, timerName );
        }

        public void run()
        {

            debug( "STARTING DAEMON TIMER THREAD ...." );
            long configSleepTime = -1l;
            try {
            	// Falls back to 300000 ms, 5 minutes, when CacheRefreshInterval is missing,
            	// non-numeric or not positive.
            	configSleepTime = Long.parseLong( ( String ) AuditRuntime.props.get( AuditConstants.CACHE_REFRESH_INTERVAL ) );
            } catch ( Exception e ) {}
            if ( configSleepTime <= 0 )
            	configSleepTime = 300000L;
            while ( ! isInterrupted() )
            {
                try
                {
                    debug( "TIMER SLEEP ..." );
                    sleep( configSleepTime );
                    debug( "TIMER WAKEUP ..." );
                }
                catch ( InterruptedException e )
                {
                    // Interrupt is the only way this loop ends.
                    break;
                }
                //Wake up the cache flush thread
                wakeup();
            }
            debug( "TIMER THREAD INTERRUPTED - " + isInterrupted() );
        }
    }
}
