/*
 * Plays the video whose URI string arrives as the "videoPath" extra in a VideoView, with a back
 * button that finishes the screen and a loading indicator that stays up until the player reports
 * it is prepared.
 */
package com.vellator.doctor.activity.repair

import android.net.Uri
import android.os.Bundle
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.base.util.LoadingView
import com.vellator.doctor.R
import com.vellator.doctor.base.BaseActivity
import com.vellator.doctor.databinding.VideoPlayActivityBinding

/**
 * 视频播放Activity
 */
class VideoPlayActivity : BaseActivity() {
    private lateinit var videoPath: String
    private var fromConsultQuestion = false
    private lateinit var binding: VideoPlayActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.video_play_activity)
        videoPath = intent.getStringExtra("videoPath").toString()
        fromConsultQuestion = intent.getBooleanExtra("fromConsultQuestion",false)
        initEvent()
    }

    private fun initEvent(){
        binding.titleLayout.findViewById<TextView>(R.id.text_title_center).text = "视频播放页面"
        binding.titleLayout.findViewById<TextView>(R.id.btn_title_left).setOnClickListener {
            finish()
        }

        // The indicator is shown before the source is set and stopped in the prepared listener, so
        // it covers the time the video takes to load; start() before preparation is accepted by
        // VideoView, which begins playback once prepared.
        LoadingView.show(this)
        val uri = Uri.parse(videoPath)
        binding.videoView.setVideoURI(uri)
        binding.videoView.start()
        binding.videoView.setOnPreparedListener {
            LoadingView.stop()
        }
    }

    override fun getBaiduCountPageName(): String {
        return "视频播放页面"
    }
}
