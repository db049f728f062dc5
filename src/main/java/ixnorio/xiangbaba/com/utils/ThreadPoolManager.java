/*
 * Provides one process-wide thread pool, created lazily on the first getInstance call and sized
 * from the processor count. Callers submit Runnables through execute.
 */
package ixnorio.xiangbaba.com.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 描述：线程池管理类
 */
public class ThreadPoolManager {
    // 创建任务队列
    private BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    //声明线程池执行对象
    private ExecutorService executor = null;//不是线程

    private volatile static ThreadPoolManager instance;

    //线程池管理者的私有化构造器，是单例的主要方式之一
    private ThreadPoolManager() {
        // 初始化
        int cpuNums = Runtime.getRuntime().availableProcessors();//cpu个数
        // With 4 processors this gives 4 core threads and up to 8 in total; extra threads left
        // idle for 1 second are ended.
        executor = new ThreadPoolExecutor(
                cpuNums /*核心线程数*/,
                cpuNums * 2 /* 最大线程数 */,
                1 /*当线程数量大于核心线程数时，空闲线程等待该时长后没有接到新任务则会被销毁*/,
                TimeUnit.SECONDS,/*单位*/
                workQueue,
                /*任务队列*/
                new ThreadPoolExecutor.AbortPolicy()
                /* 拒绝策略，AbortPolicy是丢弃任务，且抛出RejectedExecutionException异常*/
        );
    }

    /**
     * 单例模式检查
     */
    public static ThreadPoolManager getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加任务，交给线程池执行
     */
    public void execute(Runnable task) {
        if (null != executor) executor.execute(task);
    }
}
