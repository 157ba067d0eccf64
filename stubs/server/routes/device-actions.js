// Routes of the device actions: reboot, refresh information and exports, firmware update
// and backup upload, data pack / service / auto-extend toggles, monitoring on/off, reset (logs),
// periodic backups, and the device Web UI / CLI links (generate, list, delete, restart).
// Collections: devices, files (exports are added here; files-tags.js serves their download), credits
// {credit_type_id, credit_type}, device_logs {device_id}, scheduled_actions, access_links
// {link_id, device_id, type: webui|cli, url, ttl, active, created_at}, sessions (see remote-access.js).
'use strict';
module.exports = (api) => {
  const { route, collection, list, ack, error, reply, now, same, ids, find, drop, notFound } = api;
  const done = (value) => ({ status: 'completed', type: 'text', value: String(value) });
  const label = (d) => d.name || d.serial || `#${d.id}`;
  // Devices named by a list of ids, or the id that is not in the store.
  const devicesOf = (list) => {
    const found = ids(list).map((id) => find('devices', id) || id);
    return { found: found.filter((d) => typeof d === 'object'), missing: found.find((d) => typeof d !== 'object') };
  };

  const EXPORTS = { download_backup: ['config', 'backup.tar.gz'], download_eventslog: ['eventslog', 'events.log'],
    download_troubleshoot: ['troubleshoot', 'troubleshoot.tar.gz'] };
  // {action, device_id:[ids]}: reboot and update_metrics_data answer with text, exports with the
  // id of a new file holding the export (socket type file_id).
  route('POST', 'devices/actions', (req) => {
    const { found, missing } = devicesOf(req.body.device_id);
    if (missing || !found.length) return notFound('Device', missing);
    const action = req.body.action;
    if (action === 'reboot') return ack(found.map((d) => done(`Reboot command sent to ${label(d)}`)));
    if (action === 'update_metrics_data') {
      for (const d of found) d.last_update_at = now();
      return ack(done(`Information of ${found.map(label).join(', ')} updated`));
    }
    if (!EXPORTS[action]) return error(422, 'VALIDATION', `Unknown action ${action}`);
    const [type, suffix] = EXPORTS[action];
    return ack(found.map((d) => {
      const content = `${type} of ${label(d)} (serial ${d.serial ?? '-'}) taken ${now()}\n`;
      const f = { id: api.id(), name: `${d.serial || d.id}_${suffix}`, type, device_id: d.id, device_model: d.model ?? null,
        company_id: d.company_id, file_size: content.length, created_at: now(), content };
      collection('files').push(f);
      return { status: 'completed', type: 'file_id', value: f.id, file_name: f.name };
    }));
  });

  // {"data":[{action: update_firmware|upload_backup, file_id, id, keep_settings?, offline}]}.
  route('POST', 'devices/updates/set', (req) => {
    const rows = [].concat(req.body.data || []);
    for (const r of rows) {
      if (!find('devices', r.id)) return notFound('Device', r.id);
      if (!find('files', r.file_id)) return notFound('File', r.file_id);
    }
    const messages = rows.map((r) => {
      const d = find('devices', r.id), f = find('files', r.file_id);
      if (r.action === 'update_firmware') {
        d.firmware = f.version || f.name;
        return { status: 'pending', type: 'text', value: `Firmware ${f.name} set for ${label(d)}${r.keep_settings ? ' (settings kept)' : ''}` };
      }
      d.last_backup_file_id = f.id;
      return { status: 'pending', type: 'text', value: `Backup ${f.name} uploaded to ${label(d)}` };
    });
    if (!messages.length) return error(422, 'VALIDATION', 'No devices given');
    return ack(messages.length > 1 ? [...messages, done(`${messages.length} device(s) updated`)] : done(messages[0].value));
  });

  // {"data":[{device_id, auto_extend_credit?, credit_enabled? (0/1), credit_type_id?}]}.
  route('PUT', 'devices/credit', (req) => {
    const rows = [].concat(req.body.data || []);
    const missing = rows.find((r) => !find('devices', r.device_id));
    if (missing) return notFound('Device', missing.device_id);
    for (const r of rows) {
      const d = find('devices', r.device_id);
      if ('auto_extend_credit' in r) d.auto_extend_credit = r.auto_extend_credit ? 1 : 0;
      if ('credit_enabled' in r) d.credit_enabled = Number(r.credit_enabled) ? 1 : 0;
      if ('credit_type_id' in r) {
        const c = collection('credits').find((x) => same(x.credit_type_id ?? x.id, r.credit_type_id));
        Object.assign(d, { management_credit_type_id: Number(r.credit_type_id),
          management_credit_type: c?.credit_type ?? null, management_credit_type_name: c?.credit_type_name ?? c?.credit_type ?? null });
      }
    }
    return ack(done(`Credit usage of ${rows.length} device(s) updated`));
  });

  // {"data":[{device_id, monitoring_enabled}]}.
  route('PUT', 'devices/monitoring', (req) => {
    const rows = [].concat(req.body.data || []);
    const missing = rows.find((r) => !find('devices', r.device_id));
    if (missing) return notFound('Device', missing.device_id);
    for (const r of rows) find('devices', r.device_id).monitoring_enabled = r.monitoring_enabled ? 1 : 0;
    return ack(done(rows.map((r) => `Monitoring ${r.monitoring_enabled ? 'enabled' : 'disabled'} for ${label(find('devices', r.device_id))}`).join('; ')));
  });

  // Reset of devices: {"device_id":[ids]} clears their logs.
  route('DELETE', 'devices/logs', (req) => {
    const { missing } = devicesOf(req.body.device_id);
    if (missing) return notFound('Device', missing);
    drop('device_logs', (l) => ids(req.body.device_id).includes(String(l.device_id)));
    return reply(200, { success: true });
  });

  route('GET', 'devices/scheduled-actions', (req) => list(req, collection('scheduled_actions'), ['id', 'target_id', 'type']));
  // {"data":[{target_id, period, type, enabled}]}.
  route('POST', 'devices/scheduled-actions', (req) => {
    const rows = [].concat(req.body.data || []);
    const missing = rows.find((r) => !find('devices', r.target_id));
    if (missing) return notFound('Device', missing.target_id);
    const made = rows.map((r) => ({ id: api.id(), target_id: Number(r.target_id), period: r.period, type: r.type,
      enabled: !!r.enabled, name: `${r.type} ${r.period}`, last_action_run: null, created_at: now() }));
    collection('scheduled_actions').push(...made);
    return ack(done(`Scheduled ${made.map((a) => a.name).join(', ')}`));
  });
  // {"data":[{"id":N}]}.
  route('DELETE', 'devices/scheduled-actions', (req) => {
    const wanted = [].concat(req.body.data || []).map((r) => String(r.id));
    const missing = wanted.find((id) => !find('scheduled_actions', id));
    if (missing) return notFound('Scheduled action', missing);
    drop('scheduled_actions', (a) => wanted.includes(String(a.id)));
    return ack(done(`Deleted scheduled action(s) ${wanted.join(', ')}`));
  });

  // Web UI / CLI links of a device.
  const linkOut = (l) => ({ ...l, link_id: l.link_id ?? l.id, ttl: l.ttl ?? null, active: l.active ?? 1, created_at: l.created_at ?? null });
  route('GET', 'devices/:id/links', (req) => {
    if (!find('devices', req.params.id)) return notFound('Device', req.params.id);
    const links = collection('access_links').filter((l) => same(l.device_id, req.params.id) && (!req.query.type || l.type === req.query.type));
    return list(req, links.map(linkOut), []);
  });
  // {duration}: a new link whose address (without scheme, the app adds one) names the device; sent as
  // devices_access_link.
  route('POST', 'devices/:id/connect/:type', (req) => {
    const d = find('devices', req.params.id);
    if (!d) return notFound('Device', req.params.id);
    if (!['cli', 'webui'].includes(req.params.type)) return error(404, 'NOT_FOUND', `No ${req.params.type} access`);
    const id = api.id();
    const l = { id, link_id: id, device_id: d.id, type: req.params.type, ttl: Number(req.body.duration) || null, active: 1,
      url: `${req.headers.host}/connect/${req.params.type}/${d.id}/${id}`, created_at: now() };
    collection('access_links').push(l);
    return ack({ status: 'completed', type: 'devices_access_link', device_id: d.id, link: l.url });
  });
  // Deletes a Web UI / CLI link or a remote-access session link.
  route('DELETE', 'devices/connect/sessions/:id', (req) => {
    const id = req.params.id;
    const hit = collection('access_links').find((l) => same(l.link_id ?? l.id, id)) || find('sessions', id);
    if (!hit) return notFound('Link', id);
    drop('access_links', (l) => l === hit);
    drop('sessions', (s) => s === hit);
    return ack(done(`Link ${id} deleted`));
  });
  // {url}: restarts the link or session with that address.
  route('POST', 'rms-connect/restart', (req) => {
    const url = req.body.url;
    const hit = collection('access_links').find((l) => l.url === url) || collection('sessions').find((s) => s.url === url);
    if (!hit) return error(404, 'NOT_FOUND', `No link ${url}`);
    Object.assign(hit, { active: 1, created_at: now() });
    if (hit.access_id !== undefined) hit.end_time = Math.floor(Date.now() / 1000) + (hit.ttl || 0);
    const deviceId = hit.device_id ?? find('remote_access_configs', hit.access_id)?.device_id;
    return ack({ status: 'completed', type: 'devices_access_link', device_id: Number(deviceId), link: url });
  });
};
